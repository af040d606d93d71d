package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

/**
 * Only errors whose message contains "character" show the end toast. A null message or any other
 * error stays silent.
 */
class RequestErrorHandler implements com.b.a.w {
    final BroadCastLetvRecorderActivity activity;

    RequestErrorHandler(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.ac error) {
        if (error.getMessage() != null && error.getMessage().contains("character")) {
            ToastUtils.showToast(activity.getApplication(), "结束");
        }
    }
}
