/*
 * Menu callback created by UserManagerItemLongClickListener for a user row. It depends on
 * selectedPosition having been stored on the activity before the menu appears.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.callback.TextCallback;

class UserManagerMenuListener implements TextCallback {

    final UserManagerItemLongClickListener parent;

    UserManagerMenuListener(UserManagerItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onText(String content) {
        // Although it serves the regular menu, it uses the same updateUserLevel call as the admin
        // menu.
        parent.activity.updateUserLevel(parent.activity.selectedPosition, content);
    }

}
