/*
 * Plain Dialog subclass; its only addition is a constructor that takes a theme resource, which
 * ImageDialogBuilder uses.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
