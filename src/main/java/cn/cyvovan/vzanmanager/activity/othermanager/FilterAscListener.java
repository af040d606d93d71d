/*
 * Passes the order choice made in a UserManagerFilterConditionActivity list to that activity; only
 * the index is used and the text argument is ignored.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class FilterAscListener implements TextIndexCallback {

    final UserManagerFilterConditionActivity activity;

    FilterAscListener(UserManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String text, int index) {
        // The index is handed to checkAsc, and paging restarts at "1" like the other filter
        // listeners.
        activity.checkAsc(index);
        activity.pageEdit.setText("1");
    }

}
