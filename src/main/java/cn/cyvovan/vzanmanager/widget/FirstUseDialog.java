/*
 * Builds the first-use prompt that asks the user to register. The message goes through
 * Html.fromHtml before being shown. Cancel runs the optional callback and closes the dialog, while
 * OK opens registration with the given share URL. Both listeners read this object's context,
 * dialog and callback fields when clicked.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;

public class FirstUseDialog {

	Context context;
	Dialog dialog;
	/**
	 * This class has no setter for it, and the cancel listener skips the call while it is null.
	 */
	OnFirstUseConfirmListener callback;

	public FirstUseDialog(Context context) {
		this.context = context;
	}

	/**
	 * 首次使用弹窗，提示注册 dialog
	 * 
	 * @return Dialog
	 */
	public Dialog createFirstUseDialog(String shareUrl) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_first_use_dialog, null);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		dialog = ViewDialogHelper.createDialog(context, view);
		TextView message = (TextView) view.findViewById(R.id.tv_message);
		Button cancel = (Button) view.findViewById(R.id.btn_cancel);
		Button ok = (Button) view.findViewById(R.id.btn_ok);
		Spanned content = Html.fromHtml("首次使用,需要先注册");
		message.setText(content);

		cancel.setOnClickListener(new FirstUseCancelListener(this));
		// OK starts registration but leaves the dialog open.
		ok.setOnClickListener(new RegisterClickListener(this,shareUrl));
		return dialog;
	}



}
