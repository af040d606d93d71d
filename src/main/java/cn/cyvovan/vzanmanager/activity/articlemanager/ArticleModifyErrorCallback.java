package cn.cyvovan.vzanmanager.activity.articlemanager;

import com.b.a.ac;
import com.b.a.w;

class ArticleModifyErrorCallback implements w {
    final ArticleManagerModifyContentActivity activity;

    ArticleModifyErrorCallback(ArticleManagerModifyContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        // On a request error the button is re-enabled with its label restored, and no message is
        // shown.
        activity.submitButton.setText("修   改");
        activity.submitButton.setEnabled(true);
    }
}
