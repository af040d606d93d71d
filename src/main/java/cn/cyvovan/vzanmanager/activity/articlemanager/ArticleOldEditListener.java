/*
 * Passes the menu text picked for an article whose isNew is not 1, along with the stored row
 * index, to handleMenuAction.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextCallback;

class ArticleOldEditListener implements TextCallback {
    final ArticleItemLongClickListener parent;

    ArticleOldEditListener(ArticleItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onText(String text) {
        parent.activity.handleMenuAction(parent.activity.selectedIndex, text);
    }
}
