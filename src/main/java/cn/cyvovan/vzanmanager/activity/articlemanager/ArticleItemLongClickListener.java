/*
 * Shows the action menu for a long-pressed article row. Articles with isNew equal to 1 get
 * fullMenuItems and all others get reviewMenuItems. The picked item's text goes to
 * handleMenuAction through ArticleNewEditListener or ArticleOldEditListener.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.IndexCallback;
import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.widget.ListDialogBuilder;

class ArticleItemLongClickListener implements IndexCallback {
    final ArticleManagerActivity activity;

    ArticleItemLongClickListener(ArticleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(int index) {
        // The index is stored before the dialog opens because both menu listeners read
        // selectedIndex back when an item is picked.
        activity.selectedIndex = index;
        Article item = (Article) activity.articles.get(index);
        if (item.getIsNew() == 1) {
            ListDialogBuilder listDialog = new ListDialogBuilder(activity, activity.fullMenuItems);
            listDialog.setListener(new ArticleNewEditListener(this));
            listDialog.createDialog().show();
        } else {
            ListDialogBuilder listDialog = new ListDialogBuilder(activity, activity.reviewMenuItems);
            listDialog.setListener(new ArticleOldEditListener(this));
            listDialog.createDialog().show();
        }
    }
}
