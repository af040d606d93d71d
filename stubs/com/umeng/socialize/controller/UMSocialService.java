// Stand-in for the Umeng social service (share, sign-in; not rebuilt): share sends nothing, sign-in answers with setAuthResult's data or cancels.
package com.umeng.socialize.controller;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMSocialService {
    private static Map<String, String> authResult;

    public interface AuthListener {
        void onComplete(Map<String, String> data, SHARE_MEDIA media);

        void onCancel(SHARE_MEDIA media);
    }

    /** For tests: the user data the next sign-ins answer with (null: cancelled). */
    public static void setAuthResult(Map<String, String> data) {
        authResult = data;
    }

    public void setShareContent(String text, String url, String title, Bitmap image) {
    }

    public void postShare(Context context, SHARE_MEDIA media) {
    }

    /**
     * Answers at once, before returning; Umeng answers only after the user completes the
     * platform's sign-in.
     */
    public void doOauthVerify(Context context, SHARE_MEDIA media, AuthListener listener) {
        if (authResult != null) {
            listener.onComplete(authResult, media);
        } else {
            listener.onCancel(media);
        }
    }
}
