/*
 * Carries the pin choice from its list into ArticleManagerFilterConditionActivity by passing the
 * index to selectTop; the text argument is unused.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterTopListener implements TextIndexCallback {
    /**
     * Target of both calls; pageEdit is written as a package-visible field.
     */
    final ArticleManagerFilterConditionActivity activity;

    ArticleFilterTopListener(ArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String text, int type) {
        // A new pin choice resets the page field to 1 so paging restarts under that filter.
        activity.selectTop(type);
        activity.pageEdit.setText("1");
    }
}
