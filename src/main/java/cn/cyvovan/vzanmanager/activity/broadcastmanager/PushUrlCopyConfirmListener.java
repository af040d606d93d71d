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
        // Reads rtmp when the callback fires, so the current liveInfo value is copied.
        CommonUtils.copyToClipboard(parent.activity, parent.activity.liveInfo.getRtmp());
    }
}
