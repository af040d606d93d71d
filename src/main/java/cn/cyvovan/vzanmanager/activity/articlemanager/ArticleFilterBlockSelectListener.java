package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterBlockSelectListener implements TextIndexCallback {
    final ArticleFilterBlockCallback parent;

    ArticleFilterBlockSelectListener(ArticleFilterBlockCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTextIndex(String text, int type) {
        parent.activity.selectBlock(type);
        // Choosing a block restarts from the first page, as after a failed load.
        parent.activity.pageEdit.setText("1");
    }
}
