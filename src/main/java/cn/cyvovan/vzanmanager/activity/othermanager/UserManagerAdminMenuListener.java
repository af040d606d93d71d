/*
 * Long-press menu callback built by UserManagerItemLongClickListener. It goes through that
 * parent's activity to call updateUserLevel with the chosen text.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.callback.TextCallback;

class UserManagerAdminMenuListener implements TextCallback {

    /**
     * Read only for its activity field.
     */
    final UserManagerItemLongClickListener parent;

    UserManagerAdminMenuListener(UserManagerItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onText(String content) {
        // The selected menu text is sent as the action for the row saved in selectedPosition.
        parent.activity.updateUserLevel(parent.activity.selectedPosition, content);
    }

}
