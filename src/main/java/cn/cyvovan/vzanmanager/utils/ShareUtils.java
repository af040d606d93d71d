/*
 * Thin wrappers over the Umeng social service: one sets the shared content, the other posts it to
 * a single platform.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 友盟分享
 */
public class ShareUtils {
    public static void shareToAllPlatforms(Context context, UMSocialService service, ShareContent content) {
        // Only stores the content on the service; a later shareToMedia call is what posts it.
        service.setShareContent(content.text, content.url, content.title, content.image);
    }

    public static void shareToMedia(Context context, UMSocialService service, SHARE_MEDIA media) {
        service.postShare(context, media);
    }
}
