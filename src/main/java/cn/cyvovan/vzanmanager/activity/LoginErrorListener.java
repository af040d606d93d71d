package cn.cyvovan.vzanmanager.activity;

import android.app.Dialog;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.b.a.ac;
import com.b.a.w;

class LoginErrorListener implements w {
	final LoginActivity activity;
	private final Dialog dialog;

	LoginErrorListener(LoginActivity loginActivity, Dialog loadingDlg) {
		this.activity = loginActivity;
		this.dialog = loadingDlg;
	}

	@Override
	public void a(ac error) {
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
