/*
 * Builds a full-screen menu dialog offering three video sources and reports the chosen one to an
 * OnVideoTypeListener. createMenuDialog inflates the layout, stores the new Dialog in a
 * package-private field, and attaches a small listener class to each choice. Those listeners read
 * this object's dialog and listener fields only when clicked, so the listener may be set before or
 * after the dialog is built.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;

public class ChooseMenuDialog {

	Context context;
	Dialog dialog;
	OnVideoTypeListener listener;

	public ChooseMenuDialog(Context context) {
		this.context = context;
	}

	public ChooseMenuDialog() {
	}

	/**
	 * 弹出选择本地视频/微信视频/在线视频 dialog
	 * 
	 * @return Dialog
	 */
	public Dialog createMenuDialog() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_menu_dialog, null);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		// Kept in the field so the choice and cancel listeners can dismiss it; each call replaces
		// the previous dialog.
		dialog = ViewDialogHelper.createDialog(context, view);
		TextView addLocalVideo = (TextView) view.findViewById(R.id.tv_addLocalVideo);
		TextView addWechatVideo = (TextView) view.findViewById(R.id.tv_addWechatVideo);
		TextView addOnLineVideo = (TextView) view.findViewById(R.id.tv_addOnLineVideo);

		addLocalVideo.setOnClickListener(new LocalVideoClickListener(this));
		addWechatVideo.setOnClickListener(new WeChatVideoClickListener(this));
		addOnLineVideo.setOnClickListener(new OnLineVideoClickListener(this));
		
		// 点击空白处关闭 dialog
		view.setOnClickListener(new ChooseMenuCancelListener(this));
		return dialog;
	}

	/**
	 * While no listener is set, the three choices do nothing and leave the dialog open.
	 */
	public void setOnVideoTypeListener(OnVideoTypeListener listener) {
		this.listener = listener;
	}
}
