package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterTypeListener implements TextIndexCallback {
    final ArticleManagerFilterConditionActivity activity;

    ArticleFilterTypeListener(ArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String s, int i) {
        // A new type choice resets the page field to 1 so paging restarts under that type.
        activity.selectTop(i);
        activity.pageEdit.setText("1");
    }
}
