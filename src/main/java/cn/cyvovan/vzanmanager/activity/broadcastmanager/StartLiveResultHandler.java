/*
 * Handles the start-live reply on the info screen. On success it shows a notice, broadcasts to
 * LiveRoomActivity and closes with RESULT_OK. Otherwise it shows the server's message.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class StartLiveResultHandler implements JsonCallback {
    final LiveThemeInfoActivity activity;

    StartLiveResultHandler(LiveThemeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonResult) {
        String result = jsonResult.optString("result");
        if ("1".equals(result) || "0".equals(result)) {
            ToastUtils.showToast(activity.getApplication(), "直播开始，录制的视频会在微信直播间同步播放，请管理员到微信端查看");
            Intent intent = new Intent(LiveRoomActivity.broadcastAction);
            activity.sendBroadcast(intent);
            // setResult comes before finish, so the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.showToast(activity.getApplication(), jsonResult.optString("msg"));
        }
    }
}
