/*
 * Confirm callback whose onConfirm is empty, so choosing confirm triggers no action in
 * PostedArticleActivity.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import cn.cyvovan.vzanmanager.widget.ConfirmCallback;

class PostedArticleEmptyConfirmListener implements ConfirmCallback {
    final PostedArticleActivity activity;

    PostedArticleEmptyConfirmListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }
}
