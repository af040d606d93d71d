package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.io.File;

/**
 * Holds the local cover path so the file can be removed once the server accepts it. Failure
 * branches re-enable submitButton and restore its label so the user can submit again.
 */
class LiveRoomUploadCallback extends com.c.a.c.a.d {
    final CreatLiveingRoomActivity activity;
    private final String filePath;

    LiveRoomUploadCallback(CreatLiveingRoomActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void a() {
        LogUtils.logDebug("xUtils", "开始上传");
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        LogUtils.logDebug("xUtils", "total----" + total + ";current-----" + current + ";isUploading----" + isUploading);
    }

    @Override
    public void a(com.c.a.b.b_2 httpException, String s) {
        LogUtils.logDebug("xUtils", "上传失败－－－" + s);
        ToastUtils.showToast(activity.getApplication(), "图片上传失败，稍后再试或联系管理员");
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("创建直播间");
    }

    @Override
    public void a(com.c.a.c.h responseInfo) {
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.toString());
        LogUtils.logDebug("xUtils", "成功上传－－" + responseInfo.a);
        String str = responseInfo.a + "";
        try {
            com.a.a.e jsonrootobject = com.a.a.e.b(str);
            // Success here is result "1". The local file is deleted first, then the "data" value
            // from the reply is passed to createRoom.
            if ("1".equals(jsonrootobject.c("result"))) {
                File file = new File(filePath);
                file.delete();
                String data = jsonrootobject.c("data");
                activity.createRoom(jsonrootobject.c("data"));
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
