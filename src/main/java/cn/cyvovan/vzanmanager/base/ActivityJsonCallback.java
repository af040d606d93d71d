/*
 * Volley success listener for activities. It casts the response to JSONObject, hides the
 * activity's shared loading dialog and hands the object to the JsonCallback.
 */
package cn.cyvovan.vzanmanager.base;

import com.android.volley.Response.Listener;

import cn.cyvovan.vzanmanager.callback.JsonCallback;

import org.json.JSONObject;

class ActivityJsonCallback implements Listener {
	private final JsonCallback listener;
	final BaseActivity activity;

	ActivityJsonCallback(BaseActivity activity,final JsonCallback listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onResponse(Object response) {
		// If the request delivers anything other than a JSONObject, this cast throws
		// ClassCastException.
		handleResponse((JSONObject) response);
	}

	/**
	 * 回调返回数据
	 * @param response 返回的数据
	 */
	public void handleResponse(JSONObject response) {
		// The isShowing check lets requests that were made without showing the dialog use the same
		// path.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		listener.onJson(response);
	}
}
