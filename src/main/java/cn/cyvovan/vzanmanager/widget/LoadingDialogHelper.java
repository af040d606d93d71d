/*
 * Creates cancelable loading dialogs from a layout, styled with neutral_dialog and sized to match
 * the parent.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.cyvovan.vzanmanager.R;

/**
 * dialog 弹窗工具类
 */
public class LoadingDialogHelper {

	static Dialog dialog = null;

	/**
	 * Returns a new Dialog on each call without showing it, so the caller must show and dismiss
	 * it.
	 */
	public static Dialog createLoadingDialog(Context context) {
		Dialog loadingDialog = new Dialog(context, R.style.neutral_dialog);
		loadingDialog.setCancelable(true);
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_loading_dialog, null);
		loadingDialog.setContentView(view,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		return loadingDialog;
	}

}
