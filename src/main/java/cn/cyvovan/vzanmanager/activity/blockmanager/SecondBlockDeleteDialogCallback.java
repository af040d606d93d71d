/*
 * Runs the second-level delete when the confirm dialog fires onCancel. It hands the activity the
 * block and position captured when the dialog was created.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;
import cn.cyvovan.vzanmanager.widget.CancelCallback;

class SecondBlockDeleteDialogCallback implements CancelCallback {

    final ManagerSecondBlockActivity activity;
    private final BlockInfo info;
    private final int position;

    SecondBlockDeleteDialogCallback(ManagerSecondBlockActivity activity, BlockInfo info, int position) {
        this.activity = activity;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onCancel() {
        // The info and position pair comes unchanged from the constructor.
        activity.deleteBlock(info, position);
    }
}
