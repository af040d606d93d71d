/*
 * Callback for one long-press menu entry on a comment row, wired by CommentItemLongClickListener,
 * and reaching updateCommentState through that listener's activity field.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.callback.TextCallback;

class CommentRejectMenuListener implements TextCallback {

    /**
     * Source of the activity reference; nothing else is read from it.
     */
    final CommentItemLongClickListener parent;

    CommentRejectMenuListener(CommentItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onText(String content) {
        // Uses the selectedPosition saved at long press, and the chosen menu text is passed as the
        // action.
        parent.activity.updateCommentState(parent.activity.selectedPosition, content);
    }

}
