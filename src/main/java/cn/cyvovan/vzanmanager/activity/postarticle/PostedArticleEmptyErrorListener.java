/*
 * Volley error listener with an empty body. A failed request that uses it is ignored, with no
 * toast and no change to the activity's upload state.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class PostedArticleEmptyErrorListener implements ErrorListener {
    final PostedArticleActivity activity;

    PostedArticleEmptyErrorListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
