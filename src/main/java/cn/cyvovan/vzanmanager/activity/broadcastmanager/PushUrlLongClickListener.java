/*
 * A long press on the push address asks for confirmation, and PushUrlCopyConfirmListener copies
 * the address when the dialog's confirm callback fires. Returning true consumes the long press, so
 * no click follows it.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.view.View;

import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

class PushUrlLongClickListener implements View.OnLongClickListener {

    final LiveThemeInfoActivity activity;

    PushUrlLongClickListener(LiveThemeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(
                activity);
        dialogBuilder
                .setCancelListener(new PushUrlCopyConfirmListener(this));
        dialogBuilder.buildMessageDialog("您确认要复制这条推流地址？")
                .show();
        return true;
    }
}
