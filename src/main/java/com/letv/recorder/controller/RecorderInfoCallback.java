/*
 * Handles the reply to the recorder info request and chains the status request. On success it
 * stores the info on the publisher, hands it to the LiveRecordManager singleton, and calls
 * requestStatus with the same callback only if canPublish passes. canPublish itself reports why
 * publishing is refused, so nothing further fires here then.
 */
package com.letv.recorder.controller;

import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.LetvRecorderCallback;
import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

final class RecorderInfoCallback implements RequestCallback {
    final LetvPublisher publisher;
    private final LetvRecorderCallback callback;

    RecorderInfoCallback(LetvPublisher publisher, LetvRecorderCallback callback) {
        this.publisher = publisher;
        this.callback = callback;
    }

    @Override
    public final void onFailed(int errno, String errmsg) {
        if(this.callback != null) {
            LeLog.w("机位信息请求失败,错误吗:" + errno + ";错误日志:" + errmsg + ";请求地址:" + LeLog.getUrl() + "，耗时:" + (System.currentTimeMillis() - LeLog.timer));
            this.callback.onFailed(errno, errmsg);
        }

    }

    @Override
    public final void onSucess(Object data) {
        LeLog.d("机位信息请求成功，耗时:" + (System.currentTimeMillis() - LeLog.timer));
        publisher.recorderInfo = (RecorderInfo)data;
        LiveRecordManager.getInstance().updateRecordInfo(publisher.recorderInfo, publisher);
        if(publisher.recorderInfo != null && LiveRecordManager.getInstance().canPublish()) {
            LetvPublisher.requestStatus(publisher, this.callback);
        }

    }
}
