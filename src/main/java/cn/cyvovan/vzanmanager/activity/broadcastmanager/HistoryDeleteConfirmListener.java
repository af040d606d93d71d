/*
 * Dialog callback that carries one row index from the delete prompt to
 * LiveRoomActivity.deleteHistory; the index is fixed when the prompt opens, not when it is
 * answered.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class HistoryDeleteConfirmListener implements CancelCallback {

    final HistoryDeleteClickListener parent;
    private final int position;

    HistoryDeleteConfirmListener(HistoryDeleteClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onCancel() {
        // Hands the position captured by HistoryDeleteClickListener to deleteHistory.
        parent.activity.deleteHistory(position);
    }
}
