/*
 * Routes a URL to the dialer, a native activity, or a WebView. The checks run in a fixed order:
 * the tel scheme first, then the host blocksManager, then the host postedArticle, and the web
 * fallback last. The first match wins.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import cn.cyvovan.vzanmanager.activity.blockmanager.ManagerFirstBlockActivity;
import cn.cyvovan.vzanmanager.activity.postarticle.PostedArticleActivity;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;

public class UrlDispatcher {

	public static void dispatchUrl(Context context, String url, WebView mWebView, boolean isOpenActivity, UrlCallback callback) {

		Uri uri=Uri.parse(url);
		String scheme=uri.getScheme();
		String host=uri.getHost();
		if("tel".equals(scheme)){
			Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse(url));
			context.startActivity(intent);
		} else if("blocksManager".equals(host)){
			String MinisnsId=uri.getQueryParameter("MinisnsId");
			String FatherBlockId=uri.getQueryParameter("FatherBlockId");
			Intent intent=new Intent(context, ManagerFirstBlockActivity.class);
			// Integer.valueOf throws NumberFormatException when a parameter is missing or not
			// numeric. ...?MinisnsId=12&FatherBlockId=3 yields 12 and 3.
			intent.putExtra("MinisnsId",Integer.valueOf(MinisnsId));
			intent.putExtra("FatherBlockId",Integer.valueOf(FatherBlockId));
			context.startActivity(intent);
		} else if("postedArticle".equals(host)){
			String MinisnsId=uri.getQueryParameter("MinisnsId");
		    String isadv=uri.getQueryParameter("isadv");

			Intent intent=new Intent(context, PostedArticleActivity.class);
			intent.putExtra("MinisnsId",Integer.valueOf(MinisnsId));
			// The hisAdv extra is added only when isadv is exactly "1"; any other value, or none,
			// leaves it absent.
			if("1".equals(isadv)){
				intent.putExtra("hisAdv",1);
			}
			context.startActivity(intent);
		} else if(mWebView!=null){
			if(isOpenActivity){
				Intent intent =new Intent(context,WebViewOptionsActivity.class);
				intent.putExtra("url",url);
				// The title is taken from the page currently shown in mWebView, not from the
				// target URL.
				intent.putExtra("title",mWebView.getTitle());
				context.startActivity(intent);
			} else {
				mWebView.loadUrl(url);
			}
		}

	}

}
