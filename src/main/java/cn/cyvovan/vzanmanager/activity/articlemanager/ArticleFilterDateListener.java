package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterDateListener implements TextIndexCallback {
    final ArticleManagerFilterConditionActivity activity;

    ArticleFilterDateListener(ArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String s, int i) {
        // A new date choice resets the page field to 1 so paging restarts under that range.
        activity.selectAtype(i);
        activity.pageEdit.setText("1");
    }
}
