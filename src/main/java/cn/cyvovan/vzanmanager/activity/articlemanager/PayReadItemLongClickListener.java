package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.IndexCallback;
import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.widget.ListDialogBuilder;

class PayReadItemLongClickListener implements IndexCallback {
    final PayReadArticleManagerActivity activity;

    PayReadItemLongClickListener(PayReadArticleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(int index) {
        // The pressed row index is kept in selectedIndex for the menu action to use.
        activity.selectedIndex = index;
        // As on the article list, isNew 1 gets the menu with 修改.
        ListDialogBuilder listDialog = new ListDialogBuilder(activity, ((Article) activity.articles.get(index)).getIsNew() == 1 ? activity.pendingMenuItems : activity.settingMenuItems);
        listDialog.setListener(new MenuActionListener(this));
        listDialog.createDialog().show();
    }
}
