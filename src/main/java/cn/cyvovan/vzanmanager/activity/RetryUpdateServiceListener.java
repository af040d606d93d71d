/*
 * When onCancel is invoked, starts UpdataService with the MainUpdateHandler's activity as Context.
 * startService only asks for the start and returns without waiting for the service.
 */
package cn.cyvovan.vzanmanager.activity;

import android.content.Intent;

import cn.cyvovan.vzanmanager.versionupdate.UpdataService;
import cn.cyvovan.vzanmanager.widget.UpdateCancelCallback;

class RetryUpdateServiceListener implements UpdateCancelCallback {
	@Override
	public void onCancel() {
        // 启动更新服务
		Intent service = new Intent(handler.activity, UpdataService.class);
		
		handler.activity.startService(service);
	}

    final MainUpdateHandler handler;

    RetryUpdateServiceListener(MainUpdateHandler handler) {
        this.handler = handler;
    }
}
