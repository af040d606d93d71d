package cn.cyvovan.vzanmanager.activity.personalcenter;

import com.b.a.x;

import org.json.JSONObject;

class MinisnsIncomeLoadCallback implements x<JSONObject> {

	final MinisnsIncomeActivity activity;

	MinisnsIncomeLoadCallback(MinisnsIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(JSONObject object) {
		// Only closes the loading dialog. The response is not read.
		activity.loadingDialog.dismiss();
	}
}
