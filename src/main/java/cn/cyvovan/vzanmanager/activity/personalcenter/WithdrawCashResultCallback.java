package cn.cyvovan.vzanmanager.activity.personalcenter;

import com.b.a.x;

import org.json.JSONObject;

class WithdrawCashResultCallback implements x<JSONObject> {

	final MinisnsIncomeWithdrawCashActivity activity;

	WithdrawCashResultCallback(MinisnsIncomeWithdrawCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(JSONObject object) {
		// -1 is RESULT_OK. The response content is not read.
		activity.setResult(-1);
		activity.finish();
	}
}
