/*
 * Connects the type choice list to ArticleManagerFilterConditionActivity: onTextIndex passes only
 * the index to selectAtype and ignores the displayed text.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterAtypeListener implements TextIndexCallback {
    /**
     * Its pageEdit is written directly, so that field must stay non-private.
     */
    final ArticleManagerFilterConditionActivity activity;

    ArticleFilterAtypeListener(ArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String text, int type) {
        // A new type choice resets the page field to 1 so paging restarts under that type.
        activity.selectAtype(type);
        activity.pageEdit.setText("1");
    }
}
