package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterHotListener implements TextIndexCallback {
    final ArticleManagerFilterConditionActivity activity;

    ArticleFilterHotListener(ArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String s, int i) {
        // A new featured choice resets the page field to 1 so paging restarts under that filter.
        activity.selectHot(i);
        activity.pageEdit.setText("1");
    }
}
