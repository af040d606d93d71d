/*
 * Main-thread handler for the account login screen; message 1, which the response listener posts
 * after a successful login, starts MainActivity and finishes the login activity, and all other
 * codes are ignored.
 */
package cn.cyvovan.vzanmanager.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoginAccountHandler extends Handler {

	final LoginAccountActivity activity;

	LoginAccountHandler(LoginAccountActivity loginAccountActivity) {
		super();
		this.activity = loginAccountActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
			break;

		default:
			break;
		}
	}
}
