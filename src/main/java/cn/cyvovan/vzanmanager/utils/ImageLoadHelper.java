/*
 * Both public methods share load and differ only in the VolleyHelper loader: loadImageAlt uses
 * getNoCacheImageLoader and loadImageWithSize uses getImageLoader.
 */
package cn.cyvovan.vzanmanager.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.cyvovan.vzanmanager.volley.VolleyHelper;

import com.android.volley.toolbox.ImageLoader;

/**
 * Loads an image url into an ImageView through VolleyHelper's loaders; -1 sizes mean no limit.
 */
public class ImageLoadHelper {
	public static void loadImageAlt(ImageView view, String url, int defaultRes, int errorRes,
			int maxWidth, int maxHeight) {
		load(VolleyHelper.getNoCacheImageLoader(), view, url, defaultRes, errorRes, maxWidth, maxHeight);
	}

	public static void loadImageWithSize(ImageView view, String url, int defaultRes, int errorRes,
			int maxWidth, int maxHeight) {
		load(VolleyHelper.getImageLoader(), view, url, defaultRes, errorRes, maxWidth, maxHeight);
	}

	private static void load(ImageLoader loader, ImageView view, String url, int defaultRes,
			int errorRes, int maxWidth, int maxHeight) {
		// A null or empty url shows defaultRes and sends no request.
		if (TextUtils.isEmpty(url)) {
			view.setImageResource(defaultRes);
			return;
		}
		// The listener shows defaultRes while loading and errorRes on failure. Negative sizes are
		// clamped to 0, which Volley treats as no limit, so -1 becomes 0.
		loader.get(url, ImageLoader.getImageListener(view, defaultRes, errorRes),
				Math.max(maxWidth, 0), Math.max(maxHeight, 0));
	}
}
