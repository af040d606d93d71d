/*
 * xUtils upload callback that turns each server answer into the next step of publishing. On
 * success it parses the answer and, once an id is ready, sends handler message 32 for image ids,
 * 33 for an audio id or 34 for a video id, so that PostedArticleHandler submits the article. Each
 * failure path clears isUploading and re-enables the post button, the image button and the editor,
 * and most also show a toast. The answer formats differ by type: images use a result string "0"
 * with a data object, audio uses a numeric result of 1, and video uses a result of "ok".
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.os.Message;

import cn.cyvovan.vzanmanager.entity.UploadArticleAudio;
import cn.cyvovan.vzanmanager.entity.UploadArticleImg;
import cn.cyvovan.vzanmanager.entity.UploadArticleVideo;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Handles one file upload. The branch taken depends on the shared currentFileType, not on the file
 * itself.
 */
class PostedArticleUploadCallback
        extends RequestCallBack<String> {
    /**
     * This activity is shared with the other callbacks, and every state change here writes
     * straight into its fields.
     */
    final PostedArticleActivity activity;

    PostedArticleUploadCallback(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LogUtils.logDebug("xUtils", "开始上传");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Progress is only logged; no progress UI is updated.
        LogUtils.logDebug("xUtils", "total----" + total + ";current-----" + current + ";isUploading----" + isUploading);
    }

    @Override
    public void onFailure(HttpException exception, String message) {
        // This is also called from onSuccess with a null exception when the answer cannot be
        // handled, so exception must not be dereferenced here.
        LogUtils.logDebug("xUtils", "上传失败－－－" + message);
        ToastUtils.showToast(this.activity.getApplication(), "上传失败，稍后再试或联系管理员");
        activity.isUploading = false;
        activity.btnPost.setText("发     表");
        activity.btnPost.setEnabled(true);
        activity.btnImage.setEnabled(true);
        activity.contentEdit.setEnabled(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.toString());
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.result);
        // Appending "" turns a null result into the text "null" rather than null itself.
        String json = responseInfo.result + "";
        try {
            // Each image upload gets its own callback. A success keeps the
            // returned record and bumps uploadCount. When the counter reaches mediaList size,
            // e.g. the third of 3 images, message 32 submits all ids. An image that fails never
            // increments the counter, so 32 is not sent for that batch.
            if (PostedArticleActivity.FILE_TYPE_IMG.equals(PostedArticleActivity.currentFileType)) {
                // This is fastjson's JSONObject, unlike the org.json one that the publish callback
                // uses.
                JSONObject jsonObject = JSON.parseObject(json);
                String result = jsonObject.getString("result");
                // Only "0" counts as success for images. Any other result stops the batch and
                // restores the controls.
                if ("0".equals(result)) {
                    String dataString = jsonObject.getString("data");
                    UploadArticleImg img = JSON.parseObject(dataString, UploadArticleImg.class);
                    activity.uploadResultList.add(img);
                    activity.uploadCount += 1;
                    if (activity.mediaList.size() == activity.uploadCount) {
                        Message msg = new Message();
                        msg.what = 32;
                        activity.handler.sendMessage(msg);

                    }
                } else {
                    ToastUtils.showToast(activity, jsonObject.getString("msg"));
                    activity.isUploading = false;
                    activity.btnPost.setText("发     表");
                    activity.btnPost.setEnabled(true);
                    activity.btnImage.setEnabled(true);
                    activity.contentEdit.setEnabled(true);
                }

            } else if (PostedArticleActivity.FILE_TYPE_AUDIO.equals(PostedArticleActivity.currentFileType)) {
                UploadArticleAudio audio = JSON.parseObject(json, UploadArticleAudio.class);
                // Audio answers carry a numeric result: 1 sends the id in message 33, 0 shows the
                // message and restores the controls, and any other value takes no action.
                if (1 == audio.getResult()) {
                    Message msg = new Message();
                    msg.what = 33;
                    // Adding "" makes the id the String that PostedArticleHandler casts msg.obj
                    // to.
                    msg.obj = audio.getId() + "";
                    activity.handler.sendMessage(msg);
                } else if (audio.getResult() == 0) {
                    ToastUtils.showToast(activity, audio.getMsg());

                    activity.isUploading = false;
                    activity.btnPost.setText("发     表");
                    activity.btnPost.setEnabled(true);
                    activity.btnImage.setEnabled(true);
                    activity.contentEdit.setEnabled(true);
                }

            } else if (PostedArticleActivity.FILE_TYPE_AUDIO_ONLINE.equals(PostedArticleActivity.currentFileType)) {
                // 在线录制
                UploadArticleAudio audio = JSON.parseObject(json, UploadArticleAudio.class);
                // A recorded clip's answer is parsed and handled the same way as a picked audio
                // file's, with the same result values 1 and 0.
                if (1 == audio.getResult()) {
                    Message msg = new Message();
                    msg.what = 33;
                    msg.obj = audio.getId() + "";
                    activity.handler.sendMessage(msg);
                } else if (audio.getResult() == 0) {
                    ToastUtils.showToast(activity, audio.getMsg());

                    activity.isUploading = false;
                    activity.btnPost.setText("发     表");
                    activity.btnPost.setEnabled(true);
                    activity.btnImage.setEnabled(true);
                    activity.contentEdit.setEnabled(true);
                }

            } else if (PostedArticleActivity.FILE_TYPE_VIDEO.equals(PostedArticleActivity.currentFileType)) {
                UploadArticleVideo video = JSON.parseObject(json, UploadArticleVideo.class);
                // Video answers succeed on the string "ok", and vid goes in message 34. Any other
                // result restores the controls without a toast.
                if ("ok".equals(video.getResult())) {
                    Message msg = new Message();
                    msg.what = 34;
                    msg.obj = video.getVid() + "";
                    activity.handler.sendMessage(msg);
                } else {
                    activity.isUploading = false;
                    activity.btnPost.setText("发     表");
                    activity.btnPost.setEnabled(true);
                    activity.btnImage.setEnabled(true);
                    activity.contentEdit.setEnabled(true);
                }
            }
        } catch (Exception e) {
            // Any exception in the branches above ends here, for example a parse error on a body
            // that is not JSON.
            e.printStackTrace();
            // An answer that cannot be read fails the upload as the failure callback does.
            onFailure(null, json);
        }
    }
}
