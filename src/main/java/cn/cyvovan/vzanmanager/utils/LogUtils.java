/*
 * Thin wrappers: debug and info lines go to Android's Log under the given tag, and toasts are
 * handed to ToastUtils.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;
import android.util.Log;

public class LogUtils {
	public static void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void showToast(Context context, String msg) {
		ToastUtils.showToast(context, msg);
	}
}
