/*
 * On a successful income reply it only dismisses the activity's loading dialog; nothing from the
 * JSON is shown or stored.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class MinisnsIncomeLoadCallback implements Listener<JSONObject> {

	final MinisnsIncomeActivity activity;

	MinisnsIncomeLoadCallback(MinisnsIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.loadingDialog.dismiss();
	}
}
