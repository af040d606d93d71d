/*
 * Single-method interface, so callers can implement it with an anonymous class.
 */
package cn.cyvovan.vzanmanager.callback;

import cn.cyvovan.vzanmanager.versionupdate.UpdateInfo;

/**
 * Receives the version information parsed from the update config.
 */
public interface UpdateInfoCallback {
	void onUpdateInfo(UpdateInfo info);
}
