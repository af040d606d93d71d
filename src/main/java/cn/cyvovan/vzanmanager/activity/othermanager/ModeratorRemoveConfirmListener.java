/*
 * When the removal dialog's cancel callback fires, drops the moderator at the activity's
 * selectedPosition from the local list and refreshes the adapter; nothing is sent here.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class ModeratorRemoveConfirmListener implements CancelCallback {

    final ModeratorRemoveLongClickListener parent;

    ModeratorRemoveConfirmListener(ModeratorRemoveLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.activity.moderators.remove(parent.activity.selectedPosition);
        parent.activity.adapter.notifyDataSetChanged();
    }

}
