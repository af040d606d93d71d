/*
 * Static helpers shared across screens. They cover unit conversion and screen size, SD card
 * directories and image file names, and input checks for phone, email and password text. Others
 * query the device and app version and post notifications for socket messages. A static list of
 * open activities is kept by addActivity, removeActivity and finishAllActivities together, and is
 * the only shared mutable field.
 */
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

import cn.cyvovan.vzanmanager.R;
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

	/**
	 * Static, so it outlives any single screen. Entries stay until removeActivity is called;
	 * finishAllActivities does not remove them.
	 */
	private static ArrayList activityStack = new ArrayList();

	public static int getScreenWidth(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
	}

	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at density
		// 1.75 is 17.5, plus 0.5 gives 18.
		return (int) (0.5F + dp * density);
	}

	public static File createSdDir(Context context, String path) {
		File dir = null;
		// When external storage is not mounted, the toast is shown and null is returned, so
		// callers must check for null.
		if (isSdCardMounted()) {
			dir = new File(path);
			if (!dir.exists())
				dir.mkdirs();
		} else {
			Toast.makeText(context, "SD卡不存在，请插入SD卡", Toast.LENGTH_SHORT).show();
		}
		return dir;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted 'IMG' is literal, giving names of the form IMG_yyyyMMdd_HHmmss.jpg, so two
		// calls within the same second get the same name.
		SimpleDateFormat format = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return format.format(date) + ".jpg";
	}

	public static String getPostImageFileName() {
		// Same timestamped name with a POST_ prefix.
		return "POST_" + getImageFileName();
	}

	public static void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public static void setViewHeightRatio(Context context, View view,
			double ratio, int widthOffset) {
		// Height is screen width minus widthOffset, times ratio, truncated: width 1080, offset 40
		// and ratio 0.5 give 520. The view must already have layout params.
		int height = (int) ((getScreenWidth(context) - widthOffset) * ratio);
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	public static void showNotification(SocketMessages message,
			Context context, String msgType) {
		try {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(
					R.drawable.ic_notify,
					message.getNotifyTitle(),
					System
							.currentTimeMillis());
			// Auto-cancel removes the notification once it is tapped. Sound is added only when the
			// hint sound preference is on.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			if (PreferencesHelper.isHintSound(context))
				notification.defaults = Notification.DEFAULT_SOUND;
			Intent intent = new Intent(context.getApplicationContext(),
					MainActivity.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			Bundle bundle = new Bundle();
			bundle.putString("msgType", msgType);
			intent.putExtra("pushkey", bundle);
			// SINGLE_TOP with CLEAR_TOP brings an existing MainActivity forward instead of
			// stacking a new one; msgType travels inside the pushkey bundle.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT means every call refreshes the same
			// PendingIntent, so any notification still shown opens with the latest msgType.
			PendingIntent pendingIntent = PendingIntent.getActivity(
					context.getApplicationContext(), 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(
					context.getApplicationContext(),
					message.getNotifyTitle(),
					message.getNotifyContent(), pendingIntent);
			// Type "0" always uses id 256 and every other type uses 512, so a new message replaces
			// the shown one of its kind. cancelNotifications clears both ids.
			if ("0".equals(msgType))
				notificationManager.notify(256, notification);
			else
				notificationManager.notify(512, notification);
		} catch (Exception e) {
			// Any failure while building or posting is printed and swallowed, so callers get no
			// signal.
			e.printStackTrace();
		}
	}

	public static boolean isPhoneNumber(String text) {
		if (TextUtils.isEmpty(text))
			return false;
		// Eleven digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. matches requires
		// the whole string, so spaces or a leading country code fail.
		return text.matches("[1][34578]\\d{9}");
	}

	public static int getStatusBarHeight(Context context) {
		int height;
		int resourceId = height = 0;
		try {
			// Reads the status bar height resource id by reflection on the platform's internal
			// R$dimen class; any exception leaves the result at 0.
			Class dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimens = dimenClass.newInstance();
			resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(
					dimens).toString());
			height = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return height;
	}

	public static void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	@SuppressLint({ "NewApi" })
	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboardManager = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(text);
		ToastUtils.showToast(context, "复制成功");
	}

	/**
	 * Builds and posts the same notification as showNotification, with the same ids, flags and
	 * intent.
	 */
	public static void showNotificationAlt(SocketMessages message,
			Context context, String msgType) {
		try {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(
					R.drawable.ic_notify,
					message.getNotifyTitle(),
					System
							.currentTimeMillis());
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			if (PreferencesHelper.isHintSound(context))
				notification.defaults = Notification.DEFAULT_SOUND;
			Intent intent = new Intent(context.getApplicationContext(),
					MainActivity.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			Bundle bundle = new Bundle();
			bundle.putString("msgType", msgType);
			intent.putExtra("pushkey", bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pendingIntent = PendingIntent.getActivity(
					context.getApplicationContext(), 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(
					context.getApplicationContext(),
					message.getNotifyTitle(),
					message.getNotifyContent(), pendingIntent);
			if ("0".equals(msgType))
				notificationManager.notify(256, notification);
			else
				notificationManager.notify(512, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isSdCardMounted() {
		// True only when the storage state string equals MEDIA_MOUNTED, so a read-only mount
		// counts as not mounted.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static boolean isEmail(String text) {
		// Allows surrounding whitespace. The local part is word characters, with optional single
		// dots between groups that may contain hyphens. The domain needs at least one dot before a
		// letters-only ending. Text must not be null.
		return Pattern
				.compile(
						"^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")
				.matcher(text).matches();
	}

	public static String stripNonAlphanumeric(String text) {
		// trim finds nothing to remove, since spaces are already gone. Stripping twice gives the
		// same result, which PasswordFilterWatcher relies on.
		return Pattern.compile("[^a-zA-Z0-9]").matcher(text).replaceAll(
				"").trim();
	}

	public static void finishAllActivities() {
		for (int i = 0; i < activityStack.size(); i++)
			((Activity) activityStack.get(i)).finish();
	}

	public static void showExitDialog(Context context) {
		ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(
				context);
		// ExitConfirmListener is registered through setCancelListener; the dialog's two buttons
		// read cancel and exit.
		dialogBuilder.setCancelListener(new ExitConfirmListener());
		dialogBuilder.buildDialog("您确定要退出微赞？", "取消", "退出").show();
	}

	public static void recordEvent(Context context, String eventId) {
		// Forwards the event id to the Umeng MobclickAgent analytics call.
		MobclickAgent.onEvent(context, eventId);
	}

	public static String getCurrentTimeMillisString() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getVersionName(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			// Formats as name(code), so versionName 2.1 with code 21 gives "2.1(21)". On failure
			// the literal text versionName is returned.
			return packageInfo.versionName + "("
					+ packageInfo.versionCode + ")";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "versionName";
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 10;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static long getAvailableMemory(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// availMem is in bytes; two integer divisions by 1024 give whole megabytes, truncated.
		return memoryInfo.availMem / 1024 / 1024;
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static long getTotalMemory(Context context) {
		long totalMb = 0L;
		try {
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader reader = new BufferedReader(
					fileReader, 8192);
			// first line of /proc/meminfo is "MemTotal: <kB> kB"
			String firstLine = reader.readLine();
			// Splitting on whitespace puts the kB figure at index 1; dividing by 1024 gives MB, so
			// 2048000 kB becomes 2000.
			String[] parts = firstLine.split("\\s+");
			totalMb = Integer.valueOf(parts[1]).intValue() / 1024;
			reader.close();
		} catch (IOException e) {
		}
		// Stays 0 if the file cannot be read.
		return totalMb;
	}

	/**
	 * 清除通知
	 */
	public static void cancelNotifications(Context context) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears both ids used by showNotification and showNotificationAlt.
		notificationManager.cancel(256);
		notificationManager.cancel(512);
	}
}
