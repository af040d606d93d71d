/*
 * Applies a state picked from the pay-read filter popup by passing its type to selectState. It
 * then resets pageInput to 1.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class PayReadFilterSelectListener implements TextIndexCallback {
    final PayReadArticleManagerFilterConditionActivity activity;

    PayReadFilterSelectListener(PayReadArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextIndex(String text, int type) {
        activity.selectState(type);
        activity.pageInput.setText("1");
    }
}
