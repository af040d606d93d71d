/*
 * Posts a fetched UpdateInfo to MainActivity's handler as a Message with what 2 and the info as
 * obj. The handler then processes it on its own thread, not on the thread that invoked
 * onUpdateInfo.
 */
package cn.cyvovan.vzanmanager.activity;

import android.os.Message;

import cn.cyvovan.vzanmanager.callback.UpdateInfoCallback;
import cn.cyvovan.vzanmanager.versionupdate.UpdateInfo;

    class UpdateCheckCallback implements UpdateInfoCallback {

        final UpdateCheckRunnable owner;
    	
		@Override
		public void onUpdateInfo(UpdateInfo versionInfo) {
	        // 将版本信息交给主线程处理
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = versionInfo;
			
			owner.activity.handler.sendMessage(msg);
		}
        
        UpdateCheckCallback(UpdateCheckRunnable owner) {
            this.owner = owner;
        }
        
    }
