/*
 * Receives the xUtils upload of a theme cover image and, on success, continues straight into the
 * creation request. A result of "0" counts as success here. The data field is parsed into an
 * UploadArticleImg, the local file is deleted, and the image URL and model type are added to the
 * activity's parameters before postCreateRequest is called. A transport error, any other result,
 * or an exception while parsing all go to the activity's onCreateFailed with the same
 * upload-failed message.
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

class LiveThemeUploadCallback extends RequestCallBack<String> {
    final CreatLiveThemeNextNodeMediaActivity activity;
    private final String filePath;
    /**
     * Sent as the modelType parameter of the creation request; this class only stores and forwards
     * it.
     */
    private final String modelType;

    LiveThemeUploadCallback(CreatLiveThemeNextNodeMediaActivity activity, String filePath, String modelType) {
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

    @Override
    public void onFailure(HttpException httpException, String msg) {
        LogUtils.logDebug("xUtils", "上传失败－－－" + msg);
        activity.onCreateFailed("图片上传失败，稍后再试或联系管理员");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.toString());
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.result);
        String body = responseInfo.result + "";
        try {
            JSONObject json = JSON.parseObject(body);
            if ("0".equals(json.getString("result"))) {
                String data = json.getString("data");
                UploadArticleImg uploadArticleImg = JSON.parseObject(data, UploadArticleImg.class);
                File file = new File(filePath);
                file.delete();
                // This is the activity's own map, not a copy. The two entries therefore stay in
                // createParams afterwards, and a later success overwrites them.
                HashMap<String, String> paramMap = activity.createParams;
                paramMap.put("modelType", modelType);
                paramMap.put("coverImgUrl", uploadArticleImg.getImgurl());
                activity.postCreateRequest("http://www.liveapp.example/Wap/creatLiveing", paramMap);
            } else {
                activity.onCreateFailed("图片上传失败，稍后再试或联系管理员");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.onCreateFailed("图片上传失败，稍后再试或联系管理员");
        }
    }
}
