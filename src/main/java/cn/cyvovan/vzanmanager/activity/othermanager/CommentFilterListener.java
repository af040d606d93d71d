/*
 * Forwards a choice from the comment filter list to selectState, passing only the chosen index;
 * the text is ignored.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class CommentFilterListener implements TextIndexCallback {

    final CommentManagerFilterConditionActivity activity;

    CommentFilterListener(CommentManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String content, int position) {
        activity.selectState(position);
    }

}
