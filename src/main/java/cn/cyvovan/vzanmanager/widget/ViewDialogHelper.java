/*
 * Wraps a given view in a new cancelable Dialog with the menu_dialog style and match-parent size.
 * ChooseMenuDialog and FirstUseDialog both build their dialogs through it.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.cyvovan.vzanmanager.R;

public class ViewDialogHelper {
	static Dialog dialog = null;

	public static Dialog createDialog(Context context, View view) {
		Dialog dialog = new Dialog(context, R.style.menu_dialog);
		dialog.setCancelable(true);
		dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		return dialog;
	}

}
