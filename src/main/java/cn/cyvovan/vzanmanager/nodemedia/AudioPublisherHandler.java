/*
 * Turns publisher status codes, which arrive as Message.what, into UI updates on
 * NodeMediaPublisherAudioActivity. Code 2000 sets RESULT_OK and calls startLive with the live's
 * user id and id. Code 2001 marks the broadcast as started and sets isPublishing. Code 2004 marks
 * it as paused and clears isPublishing. AudioPublisherTimer reads that flag before it schedules
 * its next tick, so the handler and the timer share it, and tickCount, through the activity.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class AudioPublisherHandler extends Handler {

    private final NodeMediaPublisherAudioActivity activity;

    AudioPublisherHandler(NodeMediaPublisherAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This runs first for every message, so the button is enabled again by any code.
        activity.startButton.setEnabled(true);
        // A code that is not listed below changes nothing except the button.
        switch (msg.what) {
            case 2000:
                // Only 2000 disables the button, so it stays off until the next status code
                // arrives.
                activity.startButton.setEnabled(false);
                ToastUtils.showToast(activity, "正在开始广播!");
                activity.setResult(Activity.RESULT_OK);
                activity.startLive(activity.liveInfo.getUserId(), activity.liveInfo.getId());
                break;
            case 2001:
                ToastUtils.showToast(activity, "开始广播成功!");
                activity.startButton.setBackgroundResource(R.drawable.ic_broadcast_publish);
                activity.durationView.setText("正在进行广播...");
                // The first tick comes 1000 ms from now. Each later tick reschedules itself every
                // 500 ms for as long as isPublishing stays true.
                activity.handler.postDelayed(activity.timerTask, 1000);
                activity.coverView.setVisibility(View.VISIBLE);
                activity.isPublishing = true;

                break;
            case 2002:
                ToastUtils.showToast(activity, "开始广播失败,请检查网络或者是否有其它程序占用麦克风!");
                break;
            case 2004:
                ToastUtils.showToast(activity, "暂停广播!");
                activity.durationView.setText("点击按钮继续进行广播");
                activity.startButton.setBackgroundResource(R.drawable.ic_broadcast_stop);
                activity.coverView.setVisibility(View.VISIBLE);
                // The tick already queued still runs and saves tickCount once more. It then finds
                // the flag false and does not schedule another tick.
                activity.isPublishing = false;
                break;
            // Codes 2100, 2101 and 2005 only update the toast and the label; they leave
            // isPublishing and the timer alone.
            case 2100:
                Toast.makeText(activity, "网络阻塞，广播卡顿", Toast.LENGTH_SHORT).show();
                activity.durationView.setText("网络阻塞，广播卡顿");
                break;
            case 2101:
                Toast.makeText(activity, "网络恢复，广播流畅", Toast.LENGTH_SHORT).show();
                activity.durationView.setText("正在进行广播...");
                break;
            case 2005:
                Toast.makeText(activity, "网络异常,广播中断", Toast.LENGTH_SHORT).show();
                activity.durationView.setText("网络异常,广播中断");
                break;
        }
    }
}
