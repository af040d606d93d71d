/*
 * Volley success listener for fragments. It casts the response to JSONObject, hides the fragment's
 * loading dialog if it is showing and passes the object to the JsonCallback.
 */
package cn.cyvovan.vzanmanager.base;

import com.android.volley.Response.Listener;

import cn.cyvovan.vzanmanager.callback.JsonCallback;

import org.json.JSONObject;

class FragmentJsonCallback implements Listener {
	final BaseFragment fragment;
	private final JsonCallback listener;

	FragmentJsonCallback(BaseFragment fragment,final JsonCallback listener) {
		this.fragment = fragment;
		this.listener = listener;
	}

	@Override
	public void onResponse(Object response) {
		// A response that is not a JSONObject fails here with ClassCastException before the dialog
		// is touched.
		handleResponse((JSONObject) response);
	}

	/**
	 * 回调返回数据
	 * @param response 返回的数据
	 */
	public void handleResponse(JSONObject response) {
		// The isShowing check lets requests made without the dialog use the same path.
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
		listener.onJson(response);
	}
}
