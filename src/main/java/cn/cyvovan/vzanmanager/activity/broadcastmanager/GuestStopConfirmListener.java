/*
 * Confirm action for stopping a guest's live. It keeps the LiveingInfo chosen when the dialog was
 * built, so the stop applies to that item even if the list changes before the user answers.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.entity.LiveingInfo;
import cn.cyvovan.vzanmanager.widget.CancelCallback;

class GuestStopConfirmListener implements CancelCallback {

    final GuestItemActionListener parent;
    private final LiveingInfo liveinginfo;

    GuestStopConfirmListener(GuestItemActionListener parent, final LiveingInfo liveinginfo) {
        this.parent = parent;
        this.liveinginfo = liveinginfo;
    }

    @Override
    public void onCancel() {
        // Passes the captured item's user id and id to stopLive.
        parent.activity.stopLive(liveinginfo.getUserId(), liveinginfo.getId());
    }
}
