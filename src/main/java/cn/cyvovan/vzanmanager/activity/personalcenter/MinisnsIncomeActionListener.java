/*
 * Handles taps on the income screen's text items: every tap toasts the label with its index
 * appended, and only the withdraw label starts another screen.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.content.Intent;

import cn.cyvovan.vzanmanager.callback.TextIndexListener;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class MinisnsIncomeActionListener implements TextIndexListener {
	final MinisnsIncomeActivity activity;

	MinisnsIncomeActionListener(MinisnsIncomeActivity activity) {
		this.activity = activity;
	}

	public void onTextIndexed(String text, int position) {
		ToastUtils.showToast(activity.getApplication(), text + position );
		if ("提现".equals(text)) {
			Intent intent = new Intent(activity,
					MinisnsIncomeWithdrawCashActivity.class);
			// Request code 0; both withdraw callbacks set RESULT_OK before finishing.
			activity.startActivityForResult(intent, 0);
		} else if ("打赏详情".equals(text)) {
		} else if ("广告提成详情".equals(text)) {
		}
	}
}
