/*
 * Turns publisher status codes, which arrive as Message.what, into toasts, button images and
 * system messages on NodeMediaPublisherVideoActivity. Codes 2000, 2001, 2002 and 2004 follow
 * starting, starting failed and pausing. Codes 2100, 2101 and 2005 report network state, and codes
 * 3100 to 3103 show microphone and camera changes on their buttons. isPublishing is set by 2001
 * and cleared by 2004. VideoPublisherTimer checks it before scheduling its next tick, so the
 * handler and the timer share that flag and tickCount through the activity.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class VideoPublisherHandler extends Handler {

    private final NodeMediaPublisherVideoActivity activity;

    VideoPublisherHandler(NodeMediaPublisherVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This runs for every message, including codes that are not listed, so the button is
        // enabled again.
        activity.publishButton.setEnabled(true);
        switch (msg.what) {
            case 2000:
                // Only 2000 disables the button, so it stays off while startLive runs for the
                // live's user id and id. The button comes back with the next status code.
                activity.publishButton.setEnabled(false);
                ToastUtils.showToast(activity, "正在初始化服务......");
                // RESULT_OK is set here, at the moment publishing begins to start, not when the
                // server replies.
                activity.setResult(Activity.RESULT_OK);
                activity.startLive(activity.liveInfo.getUserId(), activity.liveInfo.getId());
                activity.appendSystemMessage("正在初始化服务......");
                break;
            case 2001:
                ToastUtils.showToast(activity, "开始直播成功!");
                activity.publishButton.setBackgroundResource(R.drawable.ic_publish);
                // The first tick comes after 1000 ms; it runs later on this looper, so it already
                // sees isPublishing set to true below. A tick still queued from before a pause is
                // dropped first, so only one timer chain runs.
                activity.handler.removeCallbacks(activity.timerTask);
                activity.handler.postDelayed(activity.timerTask, 1000);
                activity.coverView.setVisibility(View.VISIBLE);
                activity.isPublishing = true;
                activity.appendSystemMessage("开始直播成功!");
                break;
            case 2002:
                ToastUtils.showToast(activity, "开始直播失败,请检查网络或者是否有其它程序占用麦克风!");
                activity.appendSystemMessage("开始直播失败,请检查网络或者是否有其它程序占用麦克风!");
                break;
            case 2004:
                ToastUtils.showToast(activity, "暂停直播!");
                activity.coverView.setVisibility(View.VISIBLE);
                activity.publishButton.setBackgroundResource(R.drawable.ic_stop);
                // The tick already queued still runs and saves tickCount once more. It then sees
                // false and schedules no further tick.
                activity.isPublishing = false;
                activity.appendSystemMessage("暂停直播!");
                break;
            // Codes 2100, 2101 and 2005 only report network state. They do not change isPublishing
            // or stop the timer.
            case 2100:
                Toast.makeText(activity, "网络阻塞，直播卡顿", Toast.LENGTH_SHORT).show();
                activity.appendSystemMessage("网络阻塞，直播卡顿!");
                break;
            case 2101:
                Toast.makeText(activity, "网络恢复，直播流畅", Toast.LENGTH_SHORT).show();
                activity.appendSystemMessage("网络恢复，直播流畅!");
                break;
            case 2005:
                Toast.makeText(activity, "网络异常,直播中断", Toast.LENGTH_SHORT).show();
                activity.appendSystemMessage("网络异常,直播中断!");
                break;
            // Codes 3100 to 3103 only change the mic or camera button image and add a system
            // message. Publishing state is left alone.
            case 3100:
                activity.micButton.setBackgroundResource(R.drawable.ic_mic_off);
                Toast.makeText(activity, "麦克风静音", Toast.LENGTH_SHORT).show();
                activity.appendSystemMessage("麦克风静音!");
                break;
            case 3101:
                activity.micButton.setBackgroundResource(R.drawable.ic_mic_on);
                Toast.makeText(activity, "麦克风恢复", Toast.LENGTH_SHORT).show();
                activity.appendSystemMessage("麦克风恢复!");
                break;
            case 3102:
                activity.cameraButton.setBackgroundResource(R.drawable.ic_camera_destroy);
                Toast.makeText(activity, "摄像头传输关闭", Toast.LENGTH_SHORT).show();
                activity.appendSystemMessage("摄像头传输关闭!");
                break;
            case 3103:
                activity.cameraButton.setBackgroundResource(R.drawable.ic_camera_on);
                Toast.makeText(activity, "摄像头传输打开", Toast.LENGTH_SHORT).show();
                activity.appendSystemMessage("摄像头传输打开!");
                break;

        }
    }
}
