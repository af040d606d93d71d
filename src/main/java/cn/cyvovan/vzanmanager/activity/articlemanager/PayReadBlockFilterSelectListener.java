package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class PayReadBlockFilterSelectListener implements TextIndexCallback {
    final PayReadBlockListCallback parent;

    PayReadBlockFilterSelectListener(PayReadBlockListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTextIndex(String text, int type) {
        // Like the state filter, choosing a block restarts from the first page.
        parent.activity.selectBlock(type);
        parent.activity.pageInput.setText("1");
    }
}
