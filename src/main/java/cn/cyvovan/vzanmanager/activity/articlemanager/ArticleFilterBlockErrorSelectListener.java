package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class ArticleFilterBlockErrorSelectListener implements TextIndexCallback {
    final ArticleFilterBlockErrorCallback parent;

    ArticleFilterBlockErrorSelectListener(ArticleFilterBlockErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTextIndex(String s, int i) {
        // The page field is left untouched here, unlike the selection after a successful load.
        parent.activity.selectBlock(i);
    }
}
