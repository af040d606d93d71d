/*
 * Volley error listener for publishing. It shows the error text as a toast and undoes the
 * uploading state: it clears isUploading, resets the post button label and re-enables the post
 * button, the image button and the content editor so the user can retry.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

class PostedArticleErrorListener implements ErrorListener {
    final PostedArticleActivity activity;

    PostedArticleErrorListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.activity.getApplication(), error.toString());
        activity.isUploading = false;
        activity.btnPost.setText("发     表");
        activity.btnPost.setEnabled(true);
        activity.btnImage.setEnabled(true);
        activity.contentEdit.setEnabled(true);
    }
}
