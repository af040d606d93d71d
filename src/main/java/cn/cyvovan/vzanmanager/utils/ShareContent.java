/*
 * Immutable bundle of text, link, title and image that ShareUtils.shareToAllPlatforms reads field
 * by field within the package.
 */
package cn.cyvovan.vzanmanager.utils;

import android.graphics.Bitmap;

/**
 * 分享内容
 */
public class ShareContent {
    final String text, url, title;
    final Bitmap image;

    public ShareContent(String text, String url, String title, Bitmap image) {
        this.text = text;
        this.url = url;
        this.title = title;
        this.image = image;
    }
}
