package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.entity.LiveingInfo;
import cn.cyvovan.vzanmanager.widget.CancelCallback;

class RoomStopConfirmListener implements CancelCallback {

    final RoomItemActionListener parent;
    private final LiveingInfo liveinginfo;

    RoomStopConfirmListener(RoomItemActionListener parent, final LiveingInfo liveinginfo) {
        this.parent = parent;
        this.liveinginfo = liveinginfo;
    }

    @Override
    public void onCancel() {
        // stopLive is issued before endTopic. Both use the ids of the item captured when the
        // dialog was built.
        parent.activity.stopLive(liveinginfo.getUserId(), liveinginfo.getId());
        parent.activity.endTopic(liveinginfo.getUserId(), liveinginfo.getId());
    }
}
