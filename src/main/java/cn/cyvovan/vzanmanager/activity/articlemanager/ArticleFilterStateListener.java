/*
 * Sends the index picked in the state choice list to
 * ArticleManagerFilterConditionActivity.selectState; the text that comes with it is not used.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterStateListener implements TextIndexCallback {
    /**
     * Held so the callback can reach selectState and the package-visible pageEdit.
     */
    final ArticleManagerFilterConditionActivity activity;

    ArticleFilterStateListener(ArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String text, int type) {
        // A new state choice resets the page field to 1 so paging restarts under that state.
        activity.selectState(type);
        activity.pageEdit.setText("1");
    }
}
