package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.IndexCallback;
import cn.cyvovan.vzanmanager.widget.ListDialogBuilder;

class PayReadItemLongClickListener implements IndexCallback {
    final PayReadArticleManagerActivity activity;

    PayReadItemLongClickListener(PayReadArticleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndex(int index) {
        // The pressed row index is kept in flag for the menu action to use.
        activity.flag = index;
        // Every row gets the same settingMenuItems, unlike the article list, which chooses by
        // isNew.
        ListDialogBuilder listDialog = new ListDialogBuilder(activity, activity.settingMenuItems);
        listDialog.setListener(new MenuActionListener(this));
        listDialog.createDialog().show();
    }
}
