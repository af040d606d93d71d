package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.widget.CancelCallback;

class PushUrlCopyConfirmListener implements CancelCallback {

    final PushUrlLongClickListener parent;

    PushUrlCopyConfirmListener(PushUrlLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        // A cloud topic has no rtmp of its own: the address fetched for it is copied instead.
        String rtmp = parent.activity.liveInfo.getRtmp();
        CommonUtils.copyToClipboard(parent.activity, "".equals(rtmp) ? parent.activity.pushUrl : rtmp);
    }
}
