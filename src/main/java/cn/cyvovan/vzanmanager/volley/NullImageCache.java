/*
 * Image cache that stores nothing, so each lookup misses and an ImageLoader using it refetches
 * every image.
 */
package cn.cyvovan.vzanmanager.volley;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader.ImageCache;

class NullImageCache implements ImageCache {

	@Override
	public Bitmap getBitmap(String url) {
		return null;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		
	}

	
}
