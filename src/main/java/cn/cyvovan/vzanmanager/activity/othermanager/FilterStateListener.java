/*
 * Passes a chosen state index to checkState on the user filter screen and sets the page field back
 * to "1".
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class FilterStateListener implements TextIndexCallback {

    final UserManagerFilterConditionActivity activity;

    FilterStateListener(UserManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String text, int index) {
        activity.checkState(index);
        activity.pageEdit.setText("1");
    }

}
