/*
 * Sends the delete request for one article once the prompt built in handleMenuAction fires its
 * cancel callback. It sets state -1 on the article at the stored position, shows the loading
 * dialog and hands the reply to ActionResultCallback.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.widget.CancelCallback;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

class DeleteConfirmListener implements
		CancelCallback {

	final PayReadArticleManagerActivity activity;
	/**
	 * The position is captured when the dialog opens and indexes activity.articles as it stood at
	 * that moment.
	 */
	private final int position;

	DeleteConfirmListener(PayReadArticleManagerActivity activity,int position)
	{
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onCancel() {
		// 删除帖子
		String url = ApiUrls.setArticleStateUrl(activity, activity.minisnsId, (Article) activity.articles.get(position),-1);
		activity.loadingDialog.show();
		activity.executeRequest(new JsonObjectRequest(Request.Method.GET,
				url,
				activity.createActionCallback(), 
				activity.errorListener(activity.loadingDialog)));
	}

}
