/*
 * Handles the JSON reply to a forum application. A result of "0" or "1" counts as success. On
 * success two broadcasts go out, one on the forum fragment's action and one on "MainActivity" with
 * currentItem 1, and then the screen closes. Any other result only re-enables the submit button
 * and restores its label, with no message.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.content.Intent;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.constant.ForumFragment;

import org.json.JSONObject;

// 申请论坛请求回调
class ApplyMiniSNSResultCallback implements JsonCallback {

    final ApplyMiniSNSActivity activity;

    ApplyMiniSNSResultCallback(ApplyMiniSNSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject object) {
        String result = object.optString("result");
        if ("0".equals(result) || "1".equals(result)) {
            Intent fragmentIntent = new Intent(ForumFragment.broadcastAction);
            activity.sendBroadcast(fragmentIntent);
            Intent forumIntent = new Intent("MainActivity");
            forumIntent.putExtra("currentItem", 1);
            activity.sendBroadcast(forumIntent);
            activity.finish();
        } else {
            activity.submitButton.setEnabled(true);
            activity.submitButton.setText("申请");
        }
    }

}
