/*
 * Cancel callback that just finishes PostedArticleActivity and leaves draft preferences and media
 * files untouched.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class PostedArticleCancelListener implements CancelCallback {
    final PostedArticleActivity activity;

    PostedArticleCancelListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
