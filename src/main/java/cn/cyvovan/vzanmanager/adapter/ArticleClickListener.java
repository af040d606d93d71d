/*
 * Click listener for one article row. It builds a web address from the article at its stored
 * position and opens that address in WebViewOptionsActivity, passing the address and a placeholder
 * title as intent extras.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Intent;
import android.view.View;

import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;

class ArticleClickListener implements View.OnClickListener {

	final ArticleAdapter outer;

	private final int position;

	ArticleClickListener(ArticleAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The article id is spliced into the path, so id 42 gives a path ending in
		// /t/d-42?ty=0&vId=0.
		String url = "http://articles.example/t/d-" + ((Article) outer.articles.get(position)).getId() + "?ty=0&vId=0";
		Intent intent = new Intent(outer.context, WebViewOptionsActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", "loading...");
		outer.context.startActivity(intent);
	}
}
