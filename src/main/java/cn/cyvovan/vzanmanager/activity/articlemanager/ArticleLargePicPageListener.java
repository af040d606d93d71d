package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.support.v4.view.ViewPager;

class ArticleLargePicPageListener implements ViewPager.OnPageChangeListener {
    final ArticleManagerLargePicActivity activity;

    ArticleLargePicPageListener(ArticleManagerLargePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0) {
        activity.selectDot(arg0);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
