/*
 * Builds a full-screen dialog with edit and delete actions for a block and reports the chosen
 * action to a listener as a string. createDialog stores the Dialog in a field that the click
 * listeners dismiss, and wires the two actions and the background. The callback is read when an
 * action is clicked, so it may be set after building.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;

public class BlockActionDialog {
    Context context;
    OnBlockActionListener listener;
    Dialog dialog;

    public BlockActionDialog() {
    }

    public BlockActionDialog(Context context) {
        this.context = context;
    }

    public Dialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_block_action, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        dialog = ViewDialogHelper.createDialog(context, view);
        TextView edit = (TextView) view.findViewById(R.id.edit_block);
        TextView delete = (TextView) view.findViewById(R.id.delete_block);
        // Edit reports "editBlock" and delete reports "deleteBlock"; with no listener set, tapping
        // either does nothing and the dialog stays open.
        edit.setOnClickListener(new EditBlockClickListener(this));
        delete.setOnClickListener(new DeleteBlockClickListener(this));
        // A tap on the full-screen root outside both actions closes the dialog without reporting
        // any action.
        view.setOnClickListener(new BlockDialogDismissListener(this));
        return dialog;
    }

    public void setListener(OnBlockActionListener listener) {
        this.listener = listener;
    }
}
