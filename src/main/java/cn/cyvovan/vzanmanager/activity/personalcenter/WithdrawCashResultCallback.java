/*
 * Closes the withdrawal screen after the server replies, returning RESULT_OK to the income screen
 * that started it with request code 0.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.app.Activity;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class WithdrawCashResultCallback implements Listener<JSONObject> {

	final MinisnsIncomeWithdrawCashActivity activity;

	WithdrawCashResultCallback(MinisnsIncomeWithdrawCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// The response content is not read.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
