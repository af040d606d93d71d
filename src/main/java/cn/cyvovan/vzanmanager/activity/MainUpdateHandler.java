/*
 * Handles message 2, whose obj is an UpdateInfo, and shows an update dialog only when the offered
 * version code is greater than the installed one. When isUpdate is the string "true", the dialog
 * has an exit label and an update-now label, with UpdateFinishListener as the confirm listener and
 * StartUpdateServiceListener as the cancel listener. Otherwise an optional dialog with a later
 * label is shown, unless the offered version code equals the one stored by PreferencesHelper.
 */
package cn.cyvovan.vzanmanager.activity;

import android.os.Handler;
import android.os.Message;

import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.versionupdate.UpdateInfo;
import cn.cyvovan.vzanmanager.widget.UpdateDialogBuilder;

class MainUpdateHandler extends Handler {

	final MainActivity activity;

	MainUpdateHandler(MainActivity mainActivity) {
		super();
		this.activity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2: {
			UpdateInfo info = (UpdateInfo) msg.obj;
			if(info.getVersionCode()>CommonUtils.getVersionCode(activity)){
				if("true".equals(info.getIsUpdate())){
				UpdateDialogBuilder builder = new UpdateDialogBuilder(activity);
				builder.setConfirmListener(new UpdateFinishListener(this, info));
				builder.setCancelListener(new StartUpdateServiceListener(this));
				builder.buildDialog(info, "退出论坛通","立即更新").show();
			} else {
				// In the optional branch only a cancel listener, RetryUpdateServiceListener, is
				// attached, and a version equal to the stored one produces no dialog at all.
				if(info.getVersionCode()!=PreferencesHelper.getVersionCode(activity)) {
					UpdateDialogBuilder builder = new UpdateDialogBuilder(activity);
					builder.setCancelListener(new RetryUpdateServiceListener(this));
					builder.buildDialog(info, "以后再说", "立即更新").show();
				}
			}
			}
		}
			break;

		default:
			break;
		}
	}
}
