package cn.cyvovan.vzanmanager.f;

import android.graphics.Bitmap;

import com.b.a.a.r;

/**
 * Cache that keeps nothing. Lookups always return null and stores are discarded.
 */
class NullImageCache implements r {

	@Override
	public Bitmap a(String url) {
		return null;
	}

	@Override
	public void b(String url, Bitmap bitmap) {
		
	}

	
}
