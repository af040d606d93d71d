package cn.cyvovan.vzanmanager.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import cn.cyvovan.vzanmanager.activity.MainActivity;
import cn.cyvovan.vzanmanager.entity.SocketMessages;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

public class CommonUtils {

	private static ArrayList activityStack = new ArrayList();

	public static int getScreenWidth(Context paramContext) {
		return ((WindowManager) paramContext.getSystemService("window"))
				.getDefaultDisplay().getWidth();
	}

	public static int dpToPx(Context paramContext, float paramFloat) {
		float f = paramContext.getResources().getDisplayMetrics().density;
		return (int) (0.5F + paramFloat * f);
	}

	public static File createSdDir(Context paramContext, String paramString) {
		File localFile = null;
		if (isSdCardMounted()) {
			localFile = new File(paramString);
			if (!localFile.exists())
				localFile.mkdirs();
		} else {
			Toast.makeText(paramContext, "SD卡不存在，请插入SD卡", 0).show();
		}
		return localFile;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return localSimpleDateFormat.format(date) + ".jpg";
	}

	public static String getPostImageFileName() {
		return "POST_" + getImageFileName();
	}

	public static void addActivity(Activity paramActivity) {
		activityStack.add(paramActivity);
	}

	public static void setViewHeightRatio(Context paramContext, View paramView,
			double paramDouble, int paramInt) {
		int paramDouble1 = (int) ((getScreenWidth(paramContext) - paramInt) * paramDouble);
		ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
		localLayoutParams.height = paramDouble1;
		paramView.setLayoutParams(localLayoutParams);
	}

	public static void showNotification(SocketMessages paramSocketMessages,
			Context paramContext, String paramString) {
		try {
			NotificationManager localNotificationManager = (NotificationManager) paramContext
					.getSystemService("notification");
			Notification localNotification = new Notification(
					2130837586,
					paramSocketMessages.getNotifyTitle(),
					System
							.currentTimeMillis());
			localNotification.flags = 16;
			if (PreferencesHelper.isHintSound(paramContext))
				localNotification.defaults = 1;
			Intent localIntent = new Intent(paramContext.getApplicationContext(),
					MainActivity.class);
			localIntent.setAction("android.intent.action.MAIN");
			localIntent.addCategory("android.intent.category.LAUNCHER");
			Bundle localBundle = new Bundle();
			localBundle.putString("msgType", paramString);
			localIntent.putExtra("pushkey", localBundle);
			localIntent.setFlags(603979776);
			PendingIntent localPendingIntent = PendingIntent.getActivity(
					paramContext.getApplicationContext(), 0, localIntent,
					134217728);
			localNotification.setLatestEventInfo(
					paramContext.getApplicationContext(),
					paramSocketMessages.getNotifyTitle(),
					paramSocketMessages.getNotifyContent(), localPendingIntent);
			if ("0".equals(paramString))
				localNotificationManager.notify(256, localNotification);
			else
				localNotificationManager.notify(512, localNotification);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public static boolean isPhoneNumber(String paramString) {
		if (TextUtils.isEmpty(paramString))
			return false;
		return paramString.matches("[1][34578]\\d{9}");
	}

	public static int getStatusBarHeight(Context paramContext) {
		int j;
		int i = j = 0;
		try {
			Class localClass = Class.forName("com.android.internal.R$dimen");
			Object localObject = localClass.newInstance();
			i = Integer.parseInt(localClass.getField("status_bar_height").get(
					localObject).toString());
			j = paramContext.getResources().getDimensionPixelSize(i);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return j;
	}

	public static void removeActivity(Activity paramActivity) {
		activityStack.remove(paramActivity);
	}

	@SuppressLint({ "NewApi" })
	public static void copyToClipboard(Context paramContext, String paramString) {
		ClipboardManager localClipboardManager = (ClipboardManager) paramContext
				.getSystemService("clipboard");
		localClipboardManager.setText(paramString);
		ToastUtils.showToast(paramContext, "复制成功");
	}

	public static void showNotificationAlt(SocketMessages paramSocketMessages,
			Context paramContext, String paramString) {
		try {
			NotificationManager localNotificationManager = (NotificationManager) paramContext
					.getSystemService("notification");
			Notification localNotification = new Notification(
					2130837586,
					paramSocketMessages.getNotifyTitle(),
					System
							.currentTimeMillis());
			localNotification.flags = 16;
			if (PreferencesHelper.isHintSound(paramContext))
				localNotification.defaults = 1;
			Intent localIntent = new Intent(paramContext.getApplicationContext(),
					MainActivity.class);
			localIntent.setAction("android.intent.action.MAIN");
			localIntent.addCategory("android.intent.category.LAUNCHER");
			Bundle localBundle = new Bundle();
			localBundle.putString("msgType", paramString);
			localIntent.putExtra("pushkey", localBundle);
			localIntent.setFlags(603979776);
			PendingIntent localPendingIntent = PendingIntent.getActivity(
					paramContext.getApplicationContext(), 0, localIntent,
					134217728);
			localNotification.setLatestEventInfo(
					paramContext.getApplicationContext(),
					paramSocketMessages.getNotifyTitle(),
					paramSocketMessages.getNotifyContent(), localPendingIntent);
			if ("0".equals(paramString))
				localNotificationManager.notify(256, localNotification);
			else
				localNotificationManager.notify(512, localNotification);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals("mounted");
	}

	public static boolean isEmail(String paramString) {
		boolean flag = Pattern
				.compile(
						"^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")
				.matcher(paramString).matches();
		return flag;
	}

	public static String stripNonAlphanumeric(String paramString) {
		return Pattern.compile("[^a-zA-Z0-9]").matcher(paramString).replaceAll(
				"").trim();
	}

	public static void finishAllActivities() {
		for (int i = 0; i < activityStack.size(); i++)
			((Activity) activityStack.get(i)).finish();
	}

	public static void showExitDialog(Context paramContext) {
		ConfirmDialogBuilder localConfirmDialogBuilder = new ConfirmDialogBuilder(
				paramContext);
		localConfirmDialogBuilder.setCancelListener(new ExitConfirmListener());
		localConfirmDialogBuilder.buildDialog("您确定要退出微赞？", "取消", "退出").show();
	}

	public static void recordEvent(Context paramContext, String paramString) {
		MobclickAgent.onEvent(paramContext, paramString);
	}

	public static String getCurrentTimeMillisString() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getVersionName(Context paramContext) {
		try {
			PackageInfo localPackageInfo = paramContext.getPackageManager()
					.getPackageInfo(paramContext.getPackageName(), 0);
			String str = localPackageInfo.versionName + "("
					+ localPackageInfo.versionCode + ")";
			return str;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return "versionName";
	}

	public static int getVersionCode(Context paramContext) {
		try {
			int i = paramContext.getPackageManager().getPackageInfo(
					paramContext.getPackageName(), 0).versionCode;
			return i;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return 10;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static long getAvailableMemory(Context paramContext) {
		ActivityManager localActivityManager = (ActivityManager) paramContext
				.getSystemService("activity");
		ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
		localActivityManager.getMemoryInfo(localMemoryInfo);
		return localMemoryInfo.availMem / 1024 / 1024;
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static long getTotalMemory(Context paramContext) {
		long l = 0L;
		try {
			FileReader localFileReader = new FileReader("/proc/meminfo");
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192);
			// first line of /proc/meminfo is "MemTotal: <kB> kB"
			String str = localBufferedReader.readLine();
			String[] arrayOfString = str.split("\\s+");
			l = Integer.valueOf(arrayOfString[1]).intValue() / 1024;
			localBufferedReader.close();
		} catch (IOException localIOException) {
		}
		return l;
	}

	/**
	 * 清除通知
	 */
	public static void cancelNotifications(Context paramContext) {
		NotificationManager localNotificationManager = (NotificationManager) paramContext
				.getSystemService("notification");
		localNotificationManager.cancel(256);
		localNotificationManager.cancel(512);
	}
}
