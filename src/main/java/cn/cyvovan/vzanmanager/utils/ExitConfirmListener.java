/*
 * Cancel callback that closes every activity through CommonUtils.
 */
package cn.cyvovan.vzanmanager.utils;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

class ExitConfirmListener implements CancelCallback {
	@Override
	public void onCancel() {
		CommonUtils.finishAllActivities();
	}
}
