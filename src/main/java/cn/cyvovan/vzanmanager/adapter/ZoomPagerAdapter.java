/*
 * Pager adapter for full-screen zoomable images. Each page is a LinearLayout holding a
 * ZoomImageView whose tag carries the image address. Instantiating a page adds it to the pager,
 * loads that image and makes a single tap finish the hosting activity.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.callback.VoidCallback;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;
import cn.cyvovan.vzanmanager.widget.ZoomImageView;

import java.util.List;

/**
 * 缩放ViewPager适配器
 * 
 */
public class ZoomPagerAdapter extends PagerAdapter {

	Context context;
	private List views;

	/**
	 * Leaves context and views null; getCount and instantiateItem need the other constructor.
	 */
	public ZoomPagerAdapter() {}

	public ZoomPagerAdapter(Context context, List views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		LinearLayout layout = (LinearLayout) views.get(position);
		ZoomImageView image = (ZoomImageView) layout.findViewById(R.id.zoom_image);

		image.setOnSingleTapListener(new SingleTapFinishListener());
		// The image is loaded again each time the page is instantiated.
		ImageLoadHelper.loadImageAlt(image, (String) image.getTag(), R.drawable.bg_default_image, R.drawable.bg_default_image, -1, -1);

		return layout;
	}

	/**
	 *单击退出 
	 */
	class SingleTapFinishListener implements VoidCallback {

		/**
		 * Requires context to be an Activity, or the cast fails.
		 */
		@Override
		public void onDone() {
			((Activity) context).finish();
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return views.size();
	}

}
