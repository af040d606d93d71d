/*
 * Row click handler that opens the web view screen for the article at a stored position in the
 * detail adapter.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Intent;
import android.view.View;

import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;

class ArticleWebClickListener implements View.OnClickListener {
	private final int position;
	final ArticleDetailAdapter outer;

	ArticleWebClickListener(ArticleDetailAdapter articleDetailAdapter, int position) {
		outer = articleDetailAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The page address is built from the id of the article found at click time, so the list
		// must still hold that position; the title extra starts as a loading text.
		String url= "http://community.example/t/d-" + ((Article) outer.articles.get(position)).getId() + "?ty=0&vId=0";
		Intent intent = new Intent(outer.context, WebViewOptionsActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", "loading...");
		outer.context.startActivity(intent);

	}
}
