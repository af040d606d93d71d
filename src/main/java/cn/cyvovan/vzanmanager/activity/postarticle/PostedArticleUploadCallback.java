package cn.cyvovan.vzanmanager.activity.postarticle;

import android.os.Message;

import cn.cyvovan.vzanmanager.entity.UploadArticleAudio;
import cn.cyvovan.vzanmanager.entity.UploadArticleImg;
import cn.cyvovan.vzanmanager.entity.UploadArticleVideo;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.a.a.a_2;

import java.io.File;

/**
 * Handles one file upload. The branch taken depends on the shared chooseFileType, not on the file
 * itself. filePath is only used to delete an uploaded image.
 */
class PostedArticleUploadCallback
        extends com.c.a.c.a.d {
    final PostedArticleActivity activity;
    private final String filePath;

    PostedArticleUploadCallback(PostedArticleActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void a() {
        LogUtils.logDebug("xUtils", "开始上传");
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        // Progress is only logged.
        LogUtils.logDebug("xUtils", "total----" + total + ";current-----" + current + ";isUploading----" + isUploading);
    }

    @Override
    public void a(com.c.a.b.b_2 exception, String message) {
        LogUtils.logDebug("xUtils", "上传失败－－－" + message);
        ToastUtils.showToast(this.activity.getApplication(), "上传失败，稍后再试或联系管理员");
        activity.isUploading = false;
        activity.btnPost.setText("发     表");
        activity.btnPost.setEnabled(true);
        activity.btnImage.setEnabled(true);
        activity.contentEdit.setEnabled(true);
    }

    @Override
    public void a(com.c.a.c.h responseInfo) {
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.toString());
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.a);
        // Concatenation always gives a String, "null" if the field is null.
        String json = responseInfo.a + "";
        try {
            // Each image upload gets its own callback. A success deletes the local file, keeps the
            // returned record and bumps uploadCounter. When the counter reaches mediaList size,
            // e.g. the third of 3 images, message 32 submits all ids. An image that fails never
            // increments the counter, so 32 is not sent for that batch.
            if (PostedArticleActivity.typeImg.equals(PostedArticleActivity.chooseFileType)) {
                com.a.a.e jsonObject = com.a.a.e.b(json);
                String result = jsonObject.c("result");
                if ("0".equals(result)) {
                    String dataString = jsonObject.c("data");
                    UploadArticleImg img = (UploadArticleImg) a_2.a(dataString, UploadArticleImg.class);
                    // The local file is removed only after the server returned result "0".
                    new File(filePath).delete();// 删除本地文件
                    activity.tempBlockList.add(img);
                    activity.uploadCounter += 1;
                    if (activity.mediaList.size() == activity.uploadCounter) {
                        Message msg = new Message();
                        msg.what = 32;
                        activity.handler.sendMessage(msg);

                    }
                }

            } else if (PostedArticleActivity.typeAudio.equals(PostedArticleActivity.chooseFileType)) {
                UploadArticleAudio audio = (UploadArticleAudio) a_2.a(json, UploadArticleAudio.class);
                // Audio success is result 1 (images use "0"); the id goes out with message 33.
                // Result 0 shows the server message and unlocks the form.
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

            } else if (PostedArticleActivity.typeAudioOnline.equals(PostedArticleActivity.chooseFileType)) {
                // 在线录制
                UploadArticleAudio audio = (UploadArticleAudio) a_2.a(json, UploadArticleAudio.class);
                // Same handling as a local audio file.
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

            } else if (PostedArticleActivity.typeVideo.equals(PostedArticleActivity.chooseFileType)) {
                UploadArticleVideo video = (UploadArticleVideo) a_2.a(json, UploadArticleVideo.class);
                // Video success is the string "ok" and its vid goes out with message 34. Anything
                // else unlocks the form without a message.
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
            e.printStackTrace();
        }
    }
}
