/*
 * When the confirm dialog's cancel callback fires, asks the user screen to apply "取消黑名单" to the
 * user at its stored selectedPosition.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class UserManagerBlacklistCancelListener implements CancelCallback {

    final UserManagerItemLongClickListener parent;

    UserManagerBlacklistCancelListener(UserManagerItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.activity.updateUserLevel(parent.activity.selectedPosition, "取消黑名单");
    }

}
