/*
 * Broadcast receiver that, on each broadcast it gets, asks the connectivity service for the mobile
 * and Wi-Fi network states and shows a toast when neither one is connected.
 */
package cn.cyvovan.vzanmanager.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.cyvovan.vzanmanager.utils.LogUtils;

public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileNTInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNTInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		// 设备可能没有移动网络或WiFi，此时对应的NetworkInfo为null
		if ((mobileNTInfo == null || !mobileNTInfo.isConnected())
				&& (wifiNTInfo == null || !wifiNTInfo.isConnected())) {
			
			// Shown only when both networks are absent or disconnected. A live connection on
			// either one suppresses the toast, and the intent's contents are never read.
			LogUtils.showToast(context, "网络不可用");
		}
		
	}
}
