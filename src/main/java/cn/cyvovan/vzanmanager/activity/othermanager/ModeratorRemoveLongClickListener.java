package cn.cyvovan.vzanmanager.activity.othermanager;

import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

class ModeratorRemoveLongClickListener implements AdapterView.OnItemLongClickListener {

    final ModeratorsManagerActivity activity;

    ModeratorRemoveLongClickListener(ModeratorsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
        // The position is stored on the activity because the confirm listener reads
        // activity.selectedPosition after the dialog is shown.
        activity.selectedPosition = position;
        builder.setCancelListener(new ModeratorRemoveConfirmListener(this));
        builder.buildMessageDialog("您确定要撤消该版主？").show();
        // Returning true consumes the long press.
        return true;
    }

}
