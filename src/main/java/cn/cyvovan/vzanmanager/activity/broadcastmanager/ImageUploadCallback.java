/*
 * An xUtils upload callback for the cover image. Start and progress are only logged. A reply with
 * result "0" leads on to creating the activity with the uploaded image URL. Every other outcome
 * goes to onCreateFailed with one shared message. It shares createParams with the create screen,
 * which it changes before handing it back.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.entity.UploadArticleImg;
import cn.cyvovan.vzanmanager.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ImageUploadCallback extends RequestCallBack<String> {
    final CreatLiveThemeNextActivity activity;
    /**
     * This is the local image that was uploaded; it is deleted only after a successful upload.
     */
    private final String filePath;
    /**
     * This value is stored in the params as "modelType" once the upload succeeds.
     */
    private final String modelType;

    ImageUploadCallback(CreatLiveThemeNextActivity activity, String filePath, String modelType) {
        this.activity = activity;
        this.filePath = filePath;
        this.modelType = modelType;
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
     * An upload failure is logged and toasted, and the buttons are re-enabled. The local file at filePath is kept.
     */
    @Override
    public void onFailure(HttpException e, String msg) {
        LogUtils.logDebug("xUtils", "上传失败－－－" + msg);
        activity.onCreateFailed("图片上传失败，稍后再试或联系管理员");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.toString());
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.result);
        // Adding "" turns a null result into the text "null" instead of null. A parse that fails
        // or returns nothing then ends up in the catch.
        String body = responseInfo.result + "";
        try {
            JSONObject json = JSON.parseObject(body);
            // Here "0" marks success, unlike the "1" checks in the other handlers.
            if ("0".equals(json.getString("result"))) {
                UploadArticleImg uploadArticleImg = JSON.parseObject(
                        json.getString("data"), UploadArticleImg.class);
                // The local file is removed before the next request, whatever that request
                // returns.
                new File(filePath).delete();
                // This is the same map object as the activity's createParams, so the put changes
                // the activity's state too.
                HashMap params = activity.createParams;
                params.put("modelType", modelType);
                activity.requestCreateActivity(params, uploadArticleImg.getImgurl());
            } else {
                activity.onCreateFailed("图片上传失败，稍后再试或联系管理员");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.onCreateFailed("图片上传失败，稍后再试或联系管理员");
        }
    }
}
