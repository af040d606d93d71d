package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterBlockSelectListener implements TextIndexCallback {
    final ArticleFilterBlockCallback parent;

    ArticleFilterBlockSelectListener(ArticleFilterBlockCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTextIndex(String s, int i) {
        parent.activity.selectBlock(i);
        // Unlike the selection after a failed load, this also resets the page field to 1.
        parent.activity.pageEdit.setText("1");
    }
}
