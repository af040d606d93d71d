/*
 * Builds the bitrate choice dialog. createDialog inflates dialog_bitrate and wraps it with
 * ViewDialogHelper. It then gives four TextViews and the root view listener objects that each
 * receive this ActionDialog. The caller supplies a Context through the constructor and a
 * BitrateListener through setListener.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.widget.ViewDialogHelper;

/**
 * 分辨率对话框
 */

public class ActionDialog {

    /**
     * Package-visible, so the listener classes built with this instance can reach the listener and
     * the dialog.
     */
    BitrateListener listener;
    Dialog dialog;
    Context context;

    /**
     * Leaves context null; createDialog needs the context that only the other constructor sets.
     */
    public ActionDialog() {

    }

    public ActionDialog(Context context) {
        this.context = context;
    }

    public Dialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bitrate, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        dialog = ViewDialogHelper.createDialog(context, view);


        TextView view48K = (TextView) view.findViewById(R.id.tv_48k);
        view48K.setOnClickListener(new BitrateClick48Listener(this));
        TextView view96K = (TextView) view.findViewById(R.id.tv_96k);
        view96K.setOnClickListener(new BitrateClick96Listener(this));
        TextView view192K = (TextView) view.findViewById(R.id.tv_128k);
        view192K.setOnClickListener(new BitrateClick192Listener(this));
        TextView view320K = (TextView) view.findViewById(R.id.tv_192k);
        view320K.setOnClickListener(new BitrateClick320Listener(this));


        // A tap on the root view itself goes to a dismiss listener holding this instance.
        view.setOnClickListener(new AudioBitrateDismissListener(this));
        return dialog;
    }

    public void setListener(BitrateListener listener) {
        this.listener = listener;
    }
}
