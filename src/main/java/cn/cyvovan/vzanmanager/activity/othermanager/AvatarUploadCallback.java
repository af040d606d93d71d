/*
 * Receives the result of a multipart image upload sent through xUtils for ApplyMiniSNSActivity.
 * Start and progress events are only logged. A JSON reply whose "result" is "1" or "0" counts as
 * success: the local image file is deleted and the reply's "data" value goes to the activity's
 * submitApplication. Any other result, a transport failure or an unparsable reply restores the
 * submit button to "申请" and shows the same failure toast.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import java.io.File;

import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AvatarUploadCallback extends RequestCallBack<String> {
    final ApplyMiniSNSActivity activity;
    private final String filePath;

    AvatarUploadCallback(ApplyMiniSNSActivity applyMiniSNSActivity, final String path) {
        super();
        activity = applyMiniSNSActivity;
        filePath = path;
    }

    @Override
    public void onStart() {
        LogUtils.logDebug("xUtils", "开始上传");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        LogUtils.logDebug("xUtils", "total----" + total + ";current-----"
                + current + ";isUploading----" + isUploading);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.logDebug("xUtils", "上传失败－－－" + msg);
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("申请");
        ToastUtils.showToast(activity.getApplication(),
                "图片上传失败，稍后再试或联系管理员");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.toString());
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.result);
        // Concatenating with "" means a null result is parsed as the text "null" rather than
        // passed to the parser as null.
        String responseMsg = "" + responseInfo.result;
        try {
            JSONObject json = JSON.parseObject(responseMsg);
            String result = json.getString("result");
            // Both "1" and "0" are accepted as success, the same rule UserOperationCallback
            // applies to its replies.
            if ("1".equals(result) || "0".equals(result)) {
                // 成功 , 开始提交表单
                File file = new File(filePath);
                // The return value of delete is ignored, so the form is still submitted if the
                // file cannot be removed.
                file.delete();
                String articleImgUrl = json.getString("data");
                activity.submitApplication(articleImgUrl);

            } else {
                activity.submitButton.setEnabled(true);
                activity.submitButton.setText("申请");
                ToastUtils.showToast(activity.getApplication(),
                        "图片上传失败，稍后再试或联系管理员");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors reuse the failure path. The null error is harmless because onFailure
            // only reads msg.
            onFailure(null, responseMsg);
        }
    }
}
