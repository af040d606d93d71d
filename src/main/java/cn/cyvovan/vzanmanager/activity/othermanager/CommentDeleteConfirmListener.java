/*
 * When the confirm dialog's cancel callback fires, asks the comment screen to apply "删除" to the
 * comment at the stored selectedPosition.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class CommentDeleteConfirmListener implements CancelCallback {

    final CommentItemLongClickListener parent;

    CommentDeleteConfirmListener(CommentItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.activity.updateCommentState(parent.activity.selectedPosition, "删除");
    }

}
