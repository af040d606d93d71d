/*
 * Checks the network, sets up WebView caching and copies the stored login cookie into the WebView
 * cookie store.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebUtils {
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void configureCache(Context context, WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		// Online, pages load normally; offline, the WebView serves cached copies even when expired
		// and only then tries the network.
		settings.setCacheMode(isNetworkAvailable(context) ? WebSettings.LOAD_DEFAULT
				: WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}

	/**
	 * 同步登录cookie(cksKey=cksValue)到WebView
	 */
	public static void syncCookies(Context context, String url) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Builds one "key=value" cookie for the given url from the two stored login entries.
		cookieManager.setCookie(url, PreferencesHelper.getLoginUrl(context, "cksKey") + "="
				+ PreferencesHelper.getLoginUrl(context, "cksValue"));
		// Writes the cookie store to persistent storage now instead of waiting.
		cookieManager.flush();
	}
}
