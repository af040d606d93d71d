/*
 * Wires the sort choice list of UserManagerFilterConditionActivity to the activity, passing the
 * picked index and discarding the picked text.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class FilterSortListener implements TextIndexCallback {

    /**
     * Owner of checkSort and of the package-visible pageEdit written below.
     */
    final UserManagerFilterConditionActivity activity;

    FilterSortListener(UserManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String text, int index) {
        // The index drives the sort choice through checkSort. As with every filter change, paging
        // restarts at "1".
        activity.checkSort(index);
        activity.pageEdit.setText("1");
    }

}
