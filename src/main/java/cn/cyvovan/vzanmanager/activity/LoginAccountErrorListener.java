/*
 * Volley error callback for the account login request: it closes the loading dialog if one is
 * showing, shows a server-busy toast, and re-enables the activity's login button and restores its
 * label so the user can try again.
 */
package cn.cyvovan.vzanmanager.activity;

import android.app.Dialog;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class LoginAccountErrorListener implements ErrorListener {
	final LoginAccountActivity activity;
	private final Dialog dialog;

	LoginAccountErrorListener(LoginAccountActivity loginAccountActivity, Dialog loadingDlg) {
		this.activity = loginAccountActivity;
		this.dialog = loadingDlg;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		ToastUtils.showToast(activity, "服务器繁忙,请稍后重试或者联系管理员");
		activity.loginButton.setEnabled(true);
		activity.loginButton.setText("登 陆");
	}

}
