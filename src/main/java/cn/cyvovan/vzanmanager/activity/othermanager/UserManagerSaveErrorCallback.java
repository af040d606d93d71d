package cn.cyvovan.vzanmanager.activity.othermanager;

import com.b.a.ac;
import com.b.a.w;

/**
 * 保存更改失败回调
 */
class UserManagerSaveErrorCallback implements w {

    final UserManagerChangeInfoActivity activity;

    UserManagerSaveErrorCallback(UserManagerChangeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        // Re-enables the save button and restores its label so the user can submit again.
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("保   存");
    }

}
