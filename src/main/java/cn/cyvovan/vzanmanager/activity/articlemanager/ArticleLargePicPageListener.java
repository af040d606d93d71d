package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.support.v4.view.ai;

class ArticleLargePicPageListener implements ai {
    final ArticleManagerLargePicActivity activity;

    ArticleLargePicPageListener(ArticleManagerLargePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int arg0) {
        activity.selectDot(arg0);
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void b(int arg0) {

    }
}
