/*
 * Thin wrappers that build a Toast and show it at once. The two-argument form uses the short
 * duration.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
