package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterSortListener implements TextIndexCallback {
    final ArticleManagerFilterConditionActivity activity;

    ArticleFilterSortListener(ArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String s, int i) {
        // A new sort choice resets the page field to 1 so paging restarts in the new order.
        activity.selectState(i);
        activity.pageEdit.setText("1");
    }
}
