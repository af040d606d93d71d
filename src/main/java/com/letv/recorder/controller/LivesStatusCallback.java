/*
 * Handles the reply to the position status request. On success it copies each returned entry's
 * status into the same-index entry of the publisher's stored recorder info, logs positions whose
 * status is 0, and passes the returned list to the caller's callback. On failure it logs and
 * forwards the error, but only when a callback was given.
 */
package com.letv.recorder.controller;

import com.letv.recorder.bean.LivesInfo;
import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.LetvRecorderCallback;
import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

import java.util.ArrayList;

final class LivesStatusCallback implements RequestCallback {
    final LetvPublisher publisher;
    private final LetvRecorderCallback callback;

    LivesStatusCallback(LetvPublisher publisher, LetvRecorderCallback callback) {
        this.publisher = publisher;
        this.callback = callback;
    }

    @Override
    public final void onFailed(int errno, String errmsg) {
        if(this.callback != null) {
            LeLog.w("机位状态信息请求失败,错误吗:" + errno + ";错误日志:" + errmsg + ";请求地址:" + LeLog.getUrl() + "，耗时:" + (System.currentTimeMillis() - LeLog.timer));
            this.callback.onFailed(errno, errmsg);
        }

    }

    @Override
    public final void onSucess(Object data) {
        LeLog.d("机位状态信息请求成功，耗时:" + (System.currentTimeMillis() - LeLog.timer));
        RecorderInfo recorderInfo = (RecorderInfo)data;
        ArrayList livesInfos = recorderInfo.livesInfos;
        StringBuffer sb = new StringBuffer();

        for(int i = 0; i < livesInfos.size(); ++i) {
            LivesInfo livesInfo = (LivesInfo)recorderInfo.livesInfos.get(i);
            ((LivesInfo)publisher.recorderInfo.livesInfos.get(i)).status = livesInfo.status;
            if(livesInfo.status == 0) {
                sb.append("," + livesInfo.machine);
            }
        }

        LeLog.d("机位数：" + livesInfos.size() + ";可用机位" + sb.toString());
        if(this.callback != null) {
            this.callback.onSucess(livesInfos);
        }

    }
}
