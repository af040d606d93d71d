package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.entity.UploadArticleImg;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import org.json.JSONObject;

/**
 * @title: 图片上传回调
 */
class ImageUploadCallback extends RequestCallBack<String> {

    /**
     * This is the local file that was uploaded. It is deleted only after the server answers with
     * result "0".
     */
    private final String imagePath;
    final UserManagerChangeInfoActivity activity;

    ImageUploadCallback(UserManagerChangeInfoActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onStart() {
        LogUtils.logDebug("xUtils", "开始上传");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        LogUtils.logDebug("xUtils", "total----" + total + ";current-----" + current + ";isUploading----" + isUploading);
    }

    /**
     * Re-enables the save button and restores its label, as a failed save does, so the user can
     * try again.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.logDebug("xUtils", "上传失败－－－" + msg);
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("保   存");
        ToastUtils.showToast(activity.getApplication(), "图片上传失败，稍后再试或联系管理员");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.toString());
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.result);
        // Appending "" turns a null field into the text "null". That text is not a JSON object, so
        // parsing fails and the catch block reports the failed upload.
        String result = responseInfo.result + "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultCode = jsonObject.getString("result");
            // Any code other than "0" is a failed upload: no submit, and the local file is kept.
            if ("0".equals(resultCode)) { // 上传成功
                String json = jsonObject.getString("data");
                UploadArticleImg img = JSON.parseObject(json, UploadArticleImg.class);
                File file = new File(imagePath);
                file.delete();
                // The form is read again at this point, so edits made while the upload ran are
                // part of the submitted info.
                String nickname = activity.nicknameEdit.getText().toString().trim();
                String levelScore = activity.levelScoreEdit.getText().toString().trim();
                String exchangeScore = activity.exchangeScoreEdit.getText().toString().trim();
                activity.submitInfo(nickname, levelScore, exchangeScore, img.getImgurl());
            } else {
                onFailure(null, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null, result);
        }
    }

}
