/*
 * Confirm action for starting a broadcast on LiveThemeInfoActivity. A topic with a non-empty rtmp
 * address gets a ResolutionDialog whose choice goes to VideoPublishLauncher. A topic whose rtmp is
 * the empty string opens BroadCastLetvRecorderActivity with the topic as JSON, under request code
 * 1, so its result comes back to the activity.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import cn.cyvovan.vzanmanager.nodemedia.ResolutionDialog;
import cn.cyvovan.vzanmanager.widget.CancelCallback;

class StartLiveClickListener implements CancelCallback {

    final LiveThemeInfoActivity activity;

    StartLiveClickListener(LiveThemeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        //开启支持推流推流地址
        if (!"".equals(activity.liveInfo.getRtmp())) {
            ResolutionDialog resolutionDialog = new ResolutionDialog(activity);
            resolutionDialog
                    .setListener(new VideoPublishLauncher(this));

            Dialog dialog = resolutionDialog.createDialog();
            dialog.show();
        } else {// 开启乐视录制
            Intent intent = new Intent(activity,
                    BroadCastLetvRecorderActivity.class);
            intent.putExtra("liveinginfo", JSON.toJSONString(activity.liveInfo));

            activity.startActivityForResult(intent, 1);
        }
    }
}
