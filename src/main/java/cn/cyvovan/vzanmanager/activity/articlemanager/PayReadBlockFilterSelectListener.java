package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class PayReadBlockFilterSelectListener implements TextIndexCallback {
    final PayReadBlockListCallback parent;

    PayReadBlockFilterSelectListener(PayReadBlockListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTextIndex(String s, int i) {
        // Unlike the state filter, choosing a block does not reset the page field.
        parent.activity.selectBlock(i);
    }
}
