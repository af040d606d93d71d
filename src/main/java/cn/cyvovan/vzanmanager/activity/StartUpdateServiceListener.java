/*
 * When onCancel is invoked, launches UpdataService using the activity held by the
 * MainUpdateHandler. The call returns at once, and the service runs independently of this
 * listener.
 */
package cn.cyvovan.vzanmanager.activity;

import android.content.Intent;

import cn.cyvovan.vzanmanager.versionupdate.UpdataService;
import cn.cyvovan.vzanmanager.widget.UpdateCancelCallback;

class StartUpdateServiceListener implements UpdateCancelCallback {
	@Override
	public void onCancel() {
        // 启动更新服务
		Intent service = new Intent(handler.activity, UpdataService.class);
		
		handler.activity.startService(service);
	}

    final MainUpdateHandler handler;

    StartUpdateServiceListener(MainUpdateHandler handler) {
        this.handler = handler;
    }
}
