package cn.cyvovan.vzanmanager.f;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.b.a.a.r;

/**
 * Memory cache of decoded images, bounded by their size in bytes.
 */
class BitmapCache extends LruCache<String, Bitmap> implements r {

	BitmapCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String url, Bitmap bitmap) {
		return bitmap.getByteCount();
	}

	@Override
	public Bitmap a(String url) {
		return get(url);
	}

	@Override
	public void b(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
