// Stands in for the shrunk Volley ImageLoader.ImageCache.
package com.b.a.a;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

public interface r extends ImageLoader.ImageCache {
    Bitmap a(String url);

    void b(String url, Bitmap bitmap);

    default Bitmap getBitmap(String url) {
        return a(url);
    }

    default void putBitmap(String url, Bitmap bitmap) {
        b(url, bitmap);
    }
}
