/*
 * Starts the actual delete of a first-level block when the confirm dialog fires onCancel. It
 * passes on the block and row position captured when the dialog was built.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;
import cn.cyvovan.vzanmanager.widget.CancelCallback;

class FirstBlockDeleteDialogCallback implements CancelCallback {

    final ManagerFirstBlockActivity activity;
    private final BlockInfo info;
    private final int position;

    FirstBlockDeleteDialogCallback(ManagerFirstBlockActivity activity, BlockInfo info, int position) {
        this.activity = activity;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onCancel() {
        // Both values are forwarded exactly as given to the constructor.
        activity.deleteBlock(info, position);
    }
}
