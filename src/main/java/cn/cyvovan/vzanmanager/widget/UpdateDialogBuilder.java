/*
 * Builds the version update dialog from an UpdateInfo, showing an HTML title, HTML content, a
 * checkbox, and confirm and cancel buttons. The dialog is stored in a field that both button
 * listeners dismiss. The callbacks are looked up on click, so they can be set after building. The
 * version code is read once, at build time, for the confirm listener.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.versionupdate.UpdateInfo;

public class UpdateDialogBuilder {
    Context context;
    UpdateConfirmCallback confirmListener;
    UpdateCancelCallback cancelListener;
    Dialog dialog;

    public UpdateDialogBuilder(Context context) {
        this.context = context;
    }

    public Dialog buildDialog(UpdateInfo updateInfo, String confirmText, String cancelText) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // Stored in the field that both button listeners dismiss, so it is overwritten on each
        // build.
        dialog = ViewDialogHelper.createDialog(context, view);
        TextView title = (TextView) view.findViewById(R.id.message_title);
        TextView message = (TextView) view.findViewById(R.id.update_content);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.remember_password);
        Button confirm = (Button) view.findViewById(R.id.confirm);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        title.setText(Html.fromHtml(updateInfo.getTitle()));
        // Semicolons become <br> before HTML parsing, so content "Fix A;Fix B" shows on two lines.
        message.setText(Html.fromHtml(updateInfo.getContent().replaceAll(";", "<br>")));
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        // Captured here and handed to the confirm listener, which saves it only when the checkbox
        // is ticked.
        final int versionCode = updateInfo.getVersionCode();
        confirm.setOnClickListener(new UpdateConfirmClickListener(this, checkBox, versionCode));
        cancel.setOnClickListener(new UpdateCancelClickListener(this));
        return dialog;
    }

    public void setConfirmListener(UpdateConfirmCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(UpdateCancelCallback cancelListener) {
        this.cancelListener = cancelListener;
    }
}
