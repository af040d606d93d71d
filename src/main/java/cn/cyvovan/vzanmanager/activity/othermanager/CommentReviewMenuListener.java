/*
 * Handles a pick in the comment long-press menu by forwarding it to updateCommentState, reaching
 * the activity through the CommentItemLongClickListener that built this callback.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.callback.TextCallback;

class CommentReviewMenuListener implements TextCallback {

    final CommentItemLongClickListener parent;

    CommentReviewMenuListener(CommentItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onText(String content) {
        // Same call as the other menu listeners: the selected text names the action for the stored
        // row.
        parent.activity.updateCommentState(parent.activity.selectedPosition, content);
    }

}
