package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextIndexCallback;

class PayReadBlockErrorFilterSelectListener implements TextIndexCallback {
    final PayReadBlockErrorCallback parent;

    PayReadBlockErrorFilterSelectListener(PayReadBlockErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTextIndex(String text, int type) {
        // As on the success path, choosing a block restarts from the first page.
        parent.activity.selectBlock(type);
        parent.activity.pageInput.setText("1");
    }
}
