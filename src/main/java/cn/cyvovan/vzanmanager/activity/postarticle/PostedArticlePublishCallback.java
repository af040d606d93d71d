/*
 * Handles the server's answer to publishing an article. Result "0" clears the stored draft,
 * deletes the local files when the shared type is images, and shows the server message. It then
 * finishes the activity after 100 ms through handler message 1. Any other result shows the message
 * and restores the post controls for another try.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.content.Intent;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.EditArticleInfoFilePath;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;

import org.json.JSONObject;

import java.io.File;

class PostedArticlePublishCallback implements JsonCallback {
    final PostedArticleActivity activity;

    PostedArticlePublishCallback(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject response) {
        LogUtils.logDebug("url", "上传文章结果：" + response.toString());
        String result = response.optString("result");
        if ("0".equals(result)) {
            // 发表成功
            PreferencesHelper.saveEditArticle(activity, "");
            if (PostedArticleActivity.FILE_TYPE_IMG.equals(PostedArticleActivity.currentFileType))
                for (Object o : activity.mediaList) new File(((EditArticleInfoFilePath) o).getChooseFilePaht()).delete();// 删除本地文件
            ToastUtils.showToast(activity, response.optString("msg"));
            // Only when hisAdv is 1 does it broadcast to WebViewOptionsActivity receivers.
            if (activity.hisAdv == 1) {
                Intent intent = new Intent(WebViewOptionsActivity.WebViewOptionsBroadCastName);
                activity.sendBroadcast(intent);
            }
            // Finishing goes through the handler, so it runs after this callback returns, not
            // inside it.
            activity.handler.sendEmptyMessageDelayed(1, 100);

        } else {
            // 发表失败
            ToastUtils.showToast(activity.getApplicationContext(), response.optString("msg"));
            activity.isUploading = false;
            activity.btnPost.setText("发     表");
            activity.btnPost.setEnabled(true);
            activity.btnImage.setEnabled(true);
            activity.contentEdit.setEnabled(true);
        }
    }
}
