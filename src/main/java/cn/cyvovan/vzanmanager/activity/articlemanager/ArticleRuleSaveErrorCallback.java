package cn.cyvovan.vzanmanager.activity.articlemanager;

import com.b.a.ac;
import com.b.a.w;

class ArticleRuleSaveErrorCallback implements w {
    final ArticleManagerSetArtRuleActivity activity;

    ArticleRuleSaveErrorCallback(ArticleManagerSetArtRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        // Shows the usual error toast and gives the save button back for another try.
        activity.errorListener(activity.loadingDialog).a(error);
        activity.saveButton.setText("保    存");
        activity.saveButton.setEnabled(true);
    }
}
