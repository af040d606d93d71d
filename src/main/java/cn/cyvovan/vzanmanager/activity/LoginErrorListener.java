/*
 * Volley error callback for the main login screen: it dismisses the loading dialog if it is
 * showing, toasts a server-busy message, and re-enables both the login button and the WeChat login
 * area with their default labels.
 */
package cn.cyvovan.vzanmanager.activity;

import android.app.Dialog;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class LoginErrorListener implements ErrorListener {
	final LoginActivity activity;
	private final Dialog dialog;

	LoginErrorListener(LoginActivity loginActivity, Dialog loadingDlg) {
		this.activity = loginActivity;
		this.dialog = loadingDlg;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		ToastUtils.showToast(activity, "服务器繁忙,请稍后重试或者联系管理员");
		activity.loginButton.setEnabled(true);
		activity.weixinLayout.setEnabled(true);
		activity.loginButton.setText("登 陆");
		activity.statusText.setText("微信登陆");
	}

}
