/*
 * Chooses an action dialog for a long-pressed user. Level 1 users get the admin menu, and level 0
 * users in state 0 get a prompt to lift their blacklisting. All other users get the normal menu.
 * Each listener is given this object and reaches the activity through it.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.entity.backgroup.OAuthUser;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;
import cn.cyvovan.vzanmanager.widget.ListDialogBuilder;

class UserManagerItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final UserManagerActivity activity;

    UserManagerItemLongClickListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedPosition is saved before the size check so the dialog listeners can read it later.
        activity.selectedPosition = position;
        // A position at or past the end of users opens no dialog, though the press is still
        // consumed.
        if (activity.selectedPosition < activity.users.size()) {
            OAuthUser user = activity.users.get(position);
            if (user.getUserLevel() == 1) {
                ListDialogBuilder dialogBuilder = new ListDialogBuilder(activity, activity.adminMenuItems);
                dialogBuilder.setListener(new UserManagerAdminMenuListener(this));
                dialogBuilder.createDialog().show();
            } else if (user.getUserLevel() == 0 && user.getState() == 0) { // 黑名单
                ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
                builder.setCancelListener(new UserManagerBlacklistCancelListener(this));
                builder.buildMessageDialog("您确定要取消该用户黑名单").show();
            } else {
                ListDialogBuilder dialogBuilder = new ListDialogBuilder(activity, activity.menuItems);
                dialogBuilder.setListener(new UserManagerMenuListener(this));
                dialogBuilder.createDialog().show();
            }
        }
        return true;
    }

}
