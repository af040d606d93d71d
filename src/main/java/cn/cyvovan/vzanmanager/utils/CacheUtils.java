/*
 * Reports on and clears on-disk caches. getFolderSize sums file lengths recursively, and
 * formatSize turns a byte count into text. The clear methods delete the app's internal or external
 * cache directory through the recursive deleteFile.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class CacheUtils {
	public static String formatSize(double bytes) {
		double kb = bytes / 1024;
		if (kb < 1.0D)
			return bytes + "Byte";
		double mb = kb / 1024;
		if (mb < 1.0D) {
			// Below 1024 bytes the raw double is printed, so 500 gives "500.0Byte". Larger units
			// round half up to two places, so 1536 gives "1.50KB".
			return new BigDecimal(Double.toString(kb)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
		}
		double gb = mb / 1024;
		if (gb < 1.0D) {
			return new BigDecimal(Double.toString(mb)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
		}
		double tb = gb / 1024;
		if (tb < 1.0D) {
			return new BigDecimal(Double.toString(gb)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
		} else {
			return new BigDecimal(tb).setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
		}
	}

	public static void clearCache(Context context) {
		File file = context.getCacheDir();
		clearDirectory(file);
	}

	public static void deleteFile(File file) {
		if (file.isFile())
			file.delete();
		else if (file.isDirectory()) {
			// Children are deleted first, since a directory must be empty before it can be
			// deleted. The folder itself goes last, so clearing also removes the cache directory.
			File[] children = file.listFiles();
			if (children == null || children.length == 0) {
				file.delete();
				return;
			}
			for (File child : children) {
				deleteFile(child);
			}

			file.delete();
		}
	}

	public static long getFolderSize(File folder) {
        long size = 0;
		try {
			// A null listFiles result makes the loop throw; the catch then returns the size summed
			// so far.
			File[] fileList = folder.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				// 如果下面还有文件
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	public static void clearExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = context.getExternalCacheDir();
			clearDirectory(file);
		}
	}

	private static void clearDirectory(File file) {
		if (file != null && file.exists())
			deleteFile(file);
	}
}
