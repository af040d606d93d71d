/*
 * On a failed modify request, puts back the submit button's "修   改" label and enables the button
 * again so the user can resubmit.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ArticleModifyErrorCallback implements ErrorListener {
    final ArticleManagerModifyContentActivity activity;

    ArticleModifyErrorCallback(ArticleManagerModifyContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.submitButton.setText("修   改");
        activity.submitButton.setEnabled(true);
    }
}
