/*
 * Broadcast receiver tied to LoginActivity that reflects login progress sent from elsewhere. The
 * "enable" extra, false when absent, switches both the WeChat area and the login button, and
 * "loginState" replaces the status text.
 */
package cn.cyvovan.vzanmanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStateReceiver extends BroadcastReceiver {

	final LoginActivity activity;

	LoginStateReceiver(LoginActivity loginActivity) {
		super();
		this.activity = loginActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.weixinLayout.setEnabled(intent.getBooleanExtra("enable", false));
		activity.loginButton.setEnabled(intent.getBooleanExtra("enable", false));
		activity.statusText.setText(intent.getStringExtra("loginState"));
	}

}
