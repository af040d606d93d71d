/*
 * Shows a list of images full screen in a ViewPager, with a row of CheckBox dots marking the
 * current page. onCreate reads the "image_list" extra and runs setupPages. setupPages inflates one
 * page per path, storing the path as the ImageView's tag, then creates one dot per image and hands
 * the pages to a ZoomPagerAdapter.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.ZoomPagerAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;

import java.util.ArrayList;

/**
 * 文章查看大图界面
 */
public class ArticleManagerLargePicActivity extends BaseActivity {

	/**
	 * 多图翻阅控件
	 */
	private ViewPager viewpager;

	/**
	 * 多图指示点的父布局
	 */
	private LinearLayout dotsLayout;

	private LayoutInflater mInflater;

	private CheckBox[] dots;

	/**
	 * 当前选中的点
	 */
	private int currentIndex = 0;
	/**
	 * Image paths from the intent. Its size fixes imageCount, the number of pages and the number
	 * of dots.
	 */
	ArrayList imagePathList;
	private int imageCount;

	private void setupPages() {
		ArrayList viewList = new ArrayList();
		for (int i = 0; i < imageCount; i++) {
			String imagePath = (String) imagePathList.get(i);
			LinearLayout page = (LinearLayout) mInflater.inflate(
					R.layout.card_open_view_pager, null);
			ImageView imageView = (ImageView) page
					.findViewById(R.id.zoom_image);
			imageView.setTag(imagePath);

			viewList.add(page);
		}

		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots_open);
		// 创建多个点
		for (int i = 0; i < imageCount; i++) {
			View view = mInflater.inflate(R.layout.card_view_pager_dots, null);
			dotsLayout.addView(view);
		}

		createDots();

		ZoomPagerAdapter adapter = new ZoomPagerAdapter(this, viewList);

		// Keeps up to 3 pages on each side of the current one alive.
		viewpager.setOffscreenPageLimit(3);
		viewpager.setAdapter(adapter);
		viewpager.setOnPageChangeListener(new ArticleLargePicPageListener(this));
	}

	/**
	 * Ignores out-of-range positions and the position that is already current. Otherwise it checks
	 * the new dot, unchecks the old one and stores the new index.
	 */
	final void selectDot(int position) {
		if (position >= 0 && position <= imageCount - 1
				&& currentIndex != position) {
			dots[position].setChecked(true);
			dots[currentIndex].setChecked(false);

			currentIndex = position;
		}
	}

	/**
	 * 创建多个点
	 * 
	 */
	private void createDots() {
		// Rebuilds the dot array and checks only dot 0, matching the ViewPager's first page.
		dots = new CheckBox[imageCount];
		for (int i = 0; i < imageCount; i++) {
			dots[i] = (CheckBox) dotsLayout.getChildAt(i);
			dots[i].setChecked(false);
		}
		currentIndex = 0;
		dots[currentIndex].setChecked(true);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_manager_large_pic);
		mInflater = LayoutInflater.from(this);
		viewpager = (ViewPager) findViewById(R.id.vp_article_manager_large_pic);

		imagePathList = getIntent().getStringArrayListExtra("image_list");
		imageCount = imagePathList.size();

		setupPages();
	}

	@Override
	protected void setContenViewAndDatas() {

	}
}
