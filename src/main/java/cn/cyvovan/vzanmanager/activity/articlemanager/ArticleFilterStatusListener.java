package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterStatusListener implements TextIndexCallback {
    final ArticleManagerFilterConditionActivity activity;

    ArticleFilterStatusListener(ArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String s, int i) {
        // A new status choice resets the page field to 1 so paging restarts under that status.
        activity.selectHot(i);
        activity.pageEdit.setText("1");
    }
}
