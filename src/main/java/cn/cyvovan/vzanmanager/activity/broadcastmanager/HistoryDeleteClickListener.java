/*
 * Asks for confirmation before deleting a history row. The selected index is captured in a
 * HistoryDeleteConfirmListener, whose callback calls deleteHistory, so nothing is deleted until
 * the dialog's confirm action fires.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.callback.IndexSelectCallback;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

class HistoryDeleteClickListener implements IndexSelectCallback {

    final LiveRoomActivity activity;

    HistoryDeleteClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(
                activity);
        dialogBuilder.setCancelListener(new HistoryDeleteConfirmListener(this,
                index));
        dialogBuilder.buildMessageDialog("您确定要删除这条历史直播记录？")
                .show();

    }
}
