package cn.cyvovan.vzanmanager.activity.personalcenter;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class WithdrawCashResultCallback implements Listener<JSONObject> {

	final MinisnsIncomeWithdrawCashActivity activity;

	WithdrawCashResultCallback(MinisnsIncomeWithdrawCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject object) {
		// -1 is RESULT_OK. The response content is not read.
		activity.setResult(-1);
		activity.finish();
	}
}
