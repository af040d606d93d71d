/*
 * Logs the online-count result: failures as a warning with error code and message, successes as a
 * debug line. The task argument is ignored.
 */
package com.letv.recorder.controller;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

final class OnlineCountCallback implements RequestCallback {
    OnlineCountCallback(CountPeopleTask task) {
    }

    @Override
    public void onFailed(int errno, String errmsg) {
        LeLog.w("在线人数请求失败,错误吗:" + errno + ";错误日志:" + errmsg);
    }

    @Override
    public void onSucess(Object data) {
        LeLog.d("在线人数:" + data);
    }
}
