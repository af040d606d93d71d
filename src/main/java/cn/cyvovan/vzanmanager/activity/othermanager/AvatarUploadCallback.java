package cn.cyvovan.vzanmanager.activity.othermanager;

import java.io.File;

import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

/**
 * Upload listener for ApplyMiniSNSActivity. It restores the apply button on failure and hands the
 * uploaded image URL to submitApplication on success.
 */
class AvatarUploadCallback extends com.c.a.c.a.d {
    final ApplyMiniSNSActivity activity;
    private final String filePath;

    AvatarUploadCallback(ApplyMiniSNSActivity applyMiniSNSActivity, final String path) {
        super();
        activity = applyMiniSNSActivity;
        filePath = path;
    }

    @Override
    public void a() {
        LogUtils.logDebug("xUtils", "开始上传");
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        LogUtils.logDebug("xUtils", "total----" + total + ";current-----"
                + current + ";isUploading----" + isUploading);
    }

    /**
     * Re-enables the button and restores its "申请" text so the user can try again.
     */
    @Override
    public void a(com.c.a.b.b_2 error, String msg) {
        LogUtils.logDebug("xUtils", "上传失败－－－" + msg);
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("申请");
        ToastUtils.showToast(activity.getApplication(),
                "图片上传失败，稍后再试或联系管理员");
    }

    @Override
    public void a(com.c.a.c.h responseInfo) {
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.toString());
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.a);
        String responseMsg = "" + responseInfo.a;
        try {
            com.a.a.e obj = com.a.a.e.b(responseMsg);
            String result = obj.c("result");
            // Both "1" and "0" count as success. The local file is deleted before submitting, and
            // "data" holds the URL passed on.
            if ("1".equals(result) || "0".equals(result)) {
                // 成功 , 开始提交表单
                File file = new File(filePath);
                file.delete();
                String articleImgUrl = obj.c("data");
                activity.submitApplication(articleImgUrl);

            } else {
                activity.submitButton.setEnabled(true);
                activity.submitButton.setText("申请");
                ToastUtils.showToast(activity.getApplication(),
                        "图片上传失败，稍后再试或联系管理员");
            }
        } catch (Exception e) {
            e.printStackTrace();
            a(null, responseMsg);
        }
    }
}
