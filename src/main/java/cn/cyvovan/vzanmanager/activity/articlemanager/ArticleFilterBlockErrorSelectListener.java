package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterBlockErrorSelectListener implements TextIndexCallback {
    final ArticleFilterBlockErrorCallback parent;

    ArticleFilterBlockErrorSelectListener(ArticleFilterBlockErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTextIndex(String text, int type) {
        // As after a successful load, choosing a block restarts from the first page.
        parent.activity.selectBlock(type);
        parent.activity.pageEdit.setText("1");
    }
}
