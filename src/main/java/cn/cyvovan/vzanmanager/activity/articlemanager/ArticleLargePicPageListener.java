/*
 * Keeps the large picture screen's dots in step with its ViewPager by passing each newly selected
 * page index to selectDot. Scroll offsets and scroll state changes are ignored.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.support.v4.view.ViewPager;

class ArticleLargePicPageListener implements ViewPager.OnPageChangeListener {
    final ArticleManagerLargePicActivity activity;

    ArticleLargePicPageListener(ArticleManagerLargePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectDot(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
