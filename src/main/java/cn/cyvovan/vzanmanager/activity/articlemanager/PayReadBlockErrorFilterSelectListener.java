package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class PayReadBlockErrorFilterSelectListener implements TextIndexCallback {
    final PayReadBlockErrorCallback parent;

    PayReadBlockErrorFilterSelectListener(PayReadBlockErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTextIndex(String s, int i) {
        // As on the success path, only the block changes and the page field is left alone.
        parent.activity.selectBlock(i);
    }
}
