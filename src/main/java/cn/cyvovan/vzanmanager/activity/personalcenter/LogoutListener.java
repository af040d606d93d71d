/*
 * Logs out when its callback fires: calls CommonUtils.finishAllActivities, stores the
 * not-logged-in flag and starts LoginActivity; the saved credentials are left as they are.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.content.Intent;

import cn.cyvovan.vzanmanager.activity.LoginActivity;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.widget.CancelCallback;

class LogoutListener implements CancelCallback {

	final SettingActivity activity;

	LogoutListener(SettingActivity activity) {
		this.activity = activity;
	}

	public void onCancel() {
		CommonUtils.finishAllActivities();
		PreferencesHelper.saveIsLogin(this.activity, false);
		this.activity.startActivity(new Intent(this.activity,
				LoginActivity.class));
	}
}
