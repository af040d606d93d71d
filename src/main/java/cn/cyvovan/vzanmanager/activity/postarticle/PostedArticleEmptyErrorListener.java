package cn.cyvovan.vzanmanager.activity.postarticle;

import com.b.a.ac;
import com.b.a.w;

class PostedArticleEmptyErrorListener implements w {
    final PostedArticleActivity activity;

    PostedArticleEmptyErrorListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {

    }
}
