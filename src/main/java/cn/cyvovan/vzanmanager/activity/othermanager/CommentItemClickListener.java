/*
 * Opens the post behind a tapped comment: it builds the post address from the comment's article id
 * and starts the web view screen with that url and a placeholder title.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;

// 点击打开评论所在的帖子
class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final CommentManagerActivity activity;

    CommentItemClickListener(CommentManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes commentList directly, so the list must stay in step with the adapter's
        // rows.
        String url = "http://forum.example/t/d-" + activity.commentList.get(position).getArticleId();
        Intent intent = new Intent(activity, WebViewOptionsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "loading...");
        activity.startActivity(intent);
    }

}
