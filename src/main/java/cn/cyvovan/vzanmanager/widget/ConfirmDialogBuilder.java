/*
 * Builds a two-button confirmation dialog that renders its message as HTML and routes button
 * clicks to optional confirm and cancel callbacks. buildDialog stores the dialog in a field that
 * both click listeners dismiss, so a builder holds only its most recently built dialog. The
 * callbacks are read at click time, so they may be set after building.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;

public class ConfirmDialogBuilder {
    Context context;
    ConfirmCallback confirmListener;
    CancelCallback cancelListener;
    Dialog dialog;

    public ConfirmDialogBuilder() {
    }

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public Dialog buildMessageDialog(String message) {
        // Uses the default cancel and confirm labels.
        return buildDialog(message, "取消", "确认");
    }

    public Dialog buildDialog(String message, String cancelText, String confirmText) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        dialog = ViewDialogHelper.createDialog(context, view);
        TextView messageTV = (TextView) view.findViewById(R.id.message);
        Button confirm = (Button) view.findViewById(R.id.confirm);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        // Html.fromHtml lets the message carry simple markup such as <br> or <b>.
        messageTV.setText(Html.fromHtml(message));
        confirm.setText(cancelText);
        cancel.setText(confirmText);
        // When the third argument is the close label, the view with id confirm is hidden and only
        // the view with id cancel remains, showing that label.
        if ("关闭".equals(confirmText)) confirm.setVisibility(View.GONE);
        confirm.setOnClickListener(new ConfirmClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));
        return dialog;
    }

    public void setConfirmListener(ConfirmCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(CancelCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

}
