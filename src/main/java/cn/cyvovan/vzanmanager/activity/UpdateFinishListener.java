/*
 * On confirmation, finishes the MainUpdateHandler's activity only when versionInfo.getIsUpdate()
 * is exactly the string "true". Null, "TRUE" or any other value leaves the activity open.
 */
package cn.cyvovan.vzanmanager.activity;

import cn.cyvovan.vzanmanager.versionupdate.UpdateInfo;
import cn.cyvovan.vzanmanager.widget.UpdateConfirmCallback;

// 用于处理版本更新
class UpdateFinishListener implements UpdateConfirmCallback
{
	private final UpdateInfo versionInfo;

    final MainUpdateHandler handler;
	
	UpdateFinishListener(MainUpdateHandler handler, UpdateInfo versionInfo) 
	{
        this.handler = handler;
        this.versionInfo = versionInfo;
	}
	
	@Override
	public void onConfirm() 
	{
		// 当该次更新是强制更新的时候，退出程序
		if("true".equals(versionInfo.getIsUpdate()))
		{
			handler.activity.finish();
		}
	}
}
