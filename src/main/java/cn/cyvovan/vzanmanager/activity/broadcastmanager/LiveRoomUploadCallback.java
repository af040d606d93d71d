/*
 * Receives the xUtils upload of a live-room cover image and, once the server accepts it, passes
 * the returned data string to the activity's createRoom. onStart and onLoading only log progress.
 * Each failure path re-enables the submit button, restores its label and shows the same
 * upload-failed toast. The failure paths are a transport error, a result other than "1", and an
 * exception while reading the reply.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.io.File;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LiveRoomUploadCallback extends RequestCallBack<String> {
    final CreatLiveingRoomActivity activity;
    /**
     * Path of the local image that was uploaded; the file is deleted only after a successful
     * reply.
     */
    private final String filePath;

    LiveRoomUploadCallback(CreatLiveingRoomActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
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
        ToastUtils.showToast(activity.getApplication(), "图片上传失败，稍后再试或联系管理员");
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("创建直播间");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.toString());
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.result);
        // Concatenating with an empty string turns a null result into the text null instead of
        // passing null to the parser. A missing key, a null parse result or a thrown exception all
        // end in the failure toast.
        String body = responseInfo.result + "";
        try {
            JSONObject json = JSON.parseObject(body);
            if ("1".equals(json.getString("result"))) {
                File file = new File(filePath);
                // The return value of delete is ignored, and the failure branches leave the file
                // in place.
                file.delete();
                activity.createRoom(json.getString("data"));
            } else {
                activity.submitButton.setEnabled(true);
                activity.submitButton.setText("创建直播间");
                ToastUtils.showToast(activity.getApplication(), "图片上传失败，稍后再试或联系管理员");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.submitButton.setEnabled(true);
            activity.submitButton.setText("创建直播间");
            ToastUtils.showToast(activity.getApplication(), "图片上传失败，稍后再试或联系管理员");
        }
    }
}
