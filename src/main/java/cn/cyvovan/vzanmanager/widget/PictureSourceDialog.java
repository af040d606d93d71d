/*
 * Builds a full-screen dialog offering to pick a local picture or take one, and reports the choice
 * to a listener as a string. createDialog stores the Dialog in a field that the click listeners
 * dismiss, then wires the two options and the background. The listener is read at click time, so
 * setListener may come before or after createDialog.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;

public class PictureSourceDialog {
    Context context;
    OnPictureSourceListener listener;
    Dialog dialog;

    public PictureSourceDialog() {
    }

    public PictureSourceDialog(Context context) {
        this.context = context;
    }

    public Dialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_picture_source, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        dialog = ViewDialogHelper.createDialog(context, view);
        TextView local = (TextView) view.findViewById(R.id.select_picture_from_local);
        TextView takePicture = (TextView) view.findViewById(R.id.take_picture);
        // Local reports "LocalPicture" and take reports "TakePicture"; either one closes the
        // dialog only when a listener is set.
        local.setOnClickListener(new LocalPictureClickListener(this));
        takePicture.setOnClickListener(new TakePictureClickListener(this));
        // A tap on the full-screen root outside both options closes the dialog without reporting a
        // choice.
        view.setOnClickListener(new PictureDialogDismissListener(this));
        return dialog;
    }

    public void setListener(OnPictureSourceListener listener) {
        this.listener = listener;
    }
}
