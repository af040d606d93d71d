/*
 * Opens the recorder screen when the dialog's cancel action fires. The live info is passed on as a
 * fastjson string.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;

import cn.cyvovan.vzanmanager.widget.CancelCallback;
import com.alibaba.fastjson.JSON;

class OpenRecorderListener implements CancelCallback {
    final LiveThemeInfoActivity activity;

    OpenRecorderListener(LiveThemeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(activity, BroadCastLetvRecorderActivity.class);
        intent.putExtra("liveinginfo", JSON.toJSONString(activity.liveInfo));
        // Request code 1 brings the recorder's result back.
        activity.startActivityForResult(intent, 1);
    }
}
