package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.app.Activity;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class WithdrawCashErrorCallback implements ErrorListener {

	final MinisnsIncomeWithdrawCashActivity activity;

	WithdrawCashErrorCallback(MinisnsIncomeWithdrawCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplication(), "提现申请失败,请联系管理员");
		activity.withdrawButton.setEnabled(true);
		activity.withdrawButton.setText("提  现");
		// On failure the button is reset, and the result is still RESULT_OK before the screen
		// closes.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
