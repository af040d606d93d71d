/*
 * Handles the update dialog's confirm button in three steps. It runs the optional confirm
 * callback, then stores the offered version code in preferences if the checkbox is ticked, then
 * dismisses the dialog.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;
import android.widget.CheckBox;

import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

class UpdateConfirmClickListener implements View.OnClickListener{
    final UpdateDialogBuilder outer;
    private final CheckBox checkBox;
    private final int versionCode;

    UpdateConfirmClickListener(UpdateDialogBuilder outer, CheckBox checkBox, int versionCode) {
        this.outer = outer;
        this.checkBox = checkBox;
        this.versionCode = versionCode;
    }

    @Override
    public void onClick(View v) {
        if (outer.confirmListener != null) outer.confirmListener.onConfirm();
        // The box is read at click time, so toggling it at any point before confirming counts; the
        // code is saved only on this path.
        if (checkBox.isChecked()) PreferencesHelper.saveVersionCode(outer.context, versionCode);
        outer.dialog.dismiss();
    }
}
