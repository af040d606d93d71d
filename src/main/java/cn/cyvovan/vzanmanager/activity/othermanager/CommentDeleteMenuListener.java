/*
 * Menu callback created by CommentItemLongClickListener. It reaches the activity through that
 * parent, so it must only fire after the long press has stored selectedPosition.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.callback.TextCallback;

class CommentDeleteMenuListener implements TextCallback {

    final CommentItemLongClickListener parent;

    CommentDeleteMenuListener(CommentItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onText(String content) {
        // Passes the selected menu text together with the row index saved when the dialog opened.
        parent.activity.updateCommentState(parent.activity.selectedPosition, content);
    }

}
