/*
 * LRU memory cache for Volley's ImageLoader. Entries are weighed by byte count, so maxBytes caps
 * total bitmap memory and the least recently used entries are evicted first.
 */
package cn.cyvovan.vzanmanager.volley;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * Memory cache of decoded images, bounded by their size in bytes.
 */
class BitmapCache extends LruCache<String, Bitmap> implements ImageCache {

	BitmapCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String url, Bitmap bitmap) {
		return bitmap.getByteCount();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
