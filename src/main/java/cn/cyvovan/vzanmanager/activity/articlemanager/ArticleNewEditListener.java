/*
 * Passes the menu text picked for an article with isNew 1, along with the row index stored on long
 * press, to handleMenuAction.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextCallback;

class ArticleNewEditListener implements TextCallback {
    final ArticleItemLongClickListener parent;

    ArticleNewEditListener(ArticleItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onText(String text) {
        parent.activity.handleMenuAction(parent.activity.selectedIndex, text);
    }
}
