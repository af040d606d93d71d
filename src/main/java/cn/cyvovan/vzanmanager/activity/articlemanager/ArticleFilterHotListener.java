/*
 * Links the featured choice list to ArticleManagerFilterConditionActivity. Of the callback's
 * arguments, only the index reaches selectHot; the text is dropped.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterHotListener implements TextIndexCallback {
    /**
     * Accessed field by field, so pageEdit must stay visible within the package.
     */
    final ArticleManagerFilterConditionActivity activity;

    ArticleFilterHotListener(ArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String text, int type) {
        // A new featured choice resets the page field to 1 so paging restarts under that filter.
        activity.selectHot(type);
        activity.pageEdit.setText("1");
    }
}
