/*
 * Volley error listener for activities. Whatever the error, it hides the given loading dialog if
 * that dialog is showing, then shows a server-busy toast.
 */
package cn.cyvovan.vzanmanager.base;

import android.app.Dialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

class ActivityErrorListener implements ErrorListener {
	private final Dialog dialog;
	final BaseActivity activity;

	ActivityErrorListener(BaseActivity activity,final Dialog thisLoadingDialog) {
		this.activity = activity;
		this.dialog = thisLoadingDialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The dialog may be null. In that case only the toast appears.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
			ToastUtils.showToast(activity, "服务器繁忙,请稍后重试");
	}
}
