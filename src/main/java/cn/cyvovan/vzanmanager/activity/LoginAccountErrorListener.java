package cn.cyvovan.vzanmanager.activity;

import android.app.Dialog;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.b.a.ac;
import com.b.a.w;

class LoginAccountErrorListener implements w {
	final LoginAccountActivity activity;
	private final Dialog dialog;

	LoginAccountErrorListener(LoginAccountActivity loginAccountActivity, Dialog loadingDlg) {
		this.activity = loginAccountActivity;
		this.dialog = loadingDlg;
	}

	@Override
	public void a(ac error) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		ToastUtils.showToast(activity, "服务器繁忙,请稍后重试或者联系管理员");
		activity.loginButton.setEnabled(true);
		activity.loginButton.setText("登 陆");
	}

}
