/*
 * Handles the server reply to an article state change sent from PayReadArticleManagerActivity. It
 * closes the loading dialog, then either reloads the list or shows the server's "msg".
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import org.json.JSONObject;
import com.android.volley.Response.Listener;

class ActionResultCallback implements Listener {
	
	final PayReadArticleManagerActivity activity;

	ActionResultCallback(PayReadArticleManagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject)response);
	}

	public void handleResponse(JSONObject response) {
		activity.loadingDialog.dismiss();
		String result = response.optString("result");
		// Only the result codes "0" and "1" count as success; a reply without "result" gives an
		// empty string and falls to the toast.
		if ("0".equals(result) || "1".equals(result)) {
			activity.getDatas();
		} else {
			ToastUtils.showToast(activity.getApplication(), response.optString("msg"));
		}
	}

}
