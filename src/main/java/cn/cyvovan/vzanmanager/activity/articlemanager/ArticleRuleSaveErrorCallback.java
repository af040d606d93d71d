/*
 * Error side of the article rule save request in ArticleManagerSetArtRuleActivity. It reuses the
 * activity's errorListener, built around loadingDialog, for the common error handling, then
 * restores saveButton's label and enabled state.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ArticleRuleSaveErrorCallback implements ErrorListener {
    final ArticleManagerSetArtRuleActivity activity;

    ArticleRuleSaveErrorCallback(ArticleManagerSetArtRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the usual error toast and gives the save button back for another try.
        activity.errorListener(activity.loadingDialog).onErrorResponse(error);
        activity.saveButton.setText("保    存");
        activity.saveButton.setEnabled(true);
    }
}
