/*
 * Builds paths under an app folder on external storage for images, logs and recordings, and
 * creates folders on demand.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class StorageUtils {
	public static String appDirName = "VZan";

	public static File externalStorageDir = Environment.getExternalStorageDirectory();

	/**
	 * Must stay below the two fields it reads, because static fields initialise in text order. It
	 * is computed once, so later changes to appDirName do not reach it.
	 */
	public static String logDirPath = getAppRootDir() + File.separator + "Log";
	
	public static File getImageDir(Context context) {
		File file;
		if (isSdCardMounted()) {
			file = new File(getAppRootDir() + File.separator + "Img");
			if (!file.exists())
				file.mkdirs();
		} else {
			// Without mounted storage, the caller gets null and the user sees a toast.
			file = null;
			Toast.makeText(context, "SD卡不存在，请插入SD卡", Toast.LENGTH_SHORT).show();
		}
		return file;
	}
	
	public static String getAppRootDir() {
		return externalStorageDir + File.separator + appDirName;
	}
	
	public static String getRecordPath(String name) {
		File dir = new File(getAppRootDir() + File.separator + "Msc");
		if (!dir.exists())
			dir.mkdirs();
		// A name of "123" gives <root>/VZan/Msc/123record.amr; this folder is created even when
		// storage is not mounted.
		return dir + File.separator + name + "record.amr";
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
}
