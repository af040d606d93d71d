package cn.cyvovan.vzanmanager.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
	public static String formatSize(double d) {
		double d1 = d / 1024;
		if (d1 < 1.0D)
			return d + "Byte";
		double d2 = d1 / 1024;
		if (d2 < 1.0D) {
			BigDecimal bigdecimal = new BigDecimal(Double.toString(d1));
			return bigdecimal.setScale(2, 4).toPlainString() + "KB";
		}
		double d3 = d2 / 1024;
		if (d3 < 1.0D) {
			BigDecimal bigdecimal1 = new BigDecimal(Double.toString(d2));
			return bigdecimal1.setScale(2, 4).toPlainString() + "MB";
		}
		double d4 = d3 / 1024;
		if (d4 < 1.0D) {
			BigDecimal bigdecimal2 = new BigDecimal(Double.toString(d3));
			return bigdecimal2.setScale(2, 4).toPlainString() + "GB";
		} else {
			BigDecimal bigdecimal3 = new BigDecimal(d4);
			return bigdecimal3.setScale(2, 4).toPlainString() + "TB";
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
			File afile[] = file.listFiles();
			if (afile == null || afile.length == 0) {
				file.delete();
				return;
			}
			File afile1[] = afile;
			int i = afile1.length;
			for (int j = 0; j < i; j++) {
				File file1 = afile1[j];
				deleteFile(file1);
			}

			file.delete();
		}
	}

	public static long getFolderSize(File paramFile) {
        long size = 0;
		try {
			File[] fileList = paramFile.listFiles();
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
		if (Environment.getExternalStorageState().equals("mounted")) {
			File file = context.getExternalCacheDir();
			clearDirectory(file);
		}
	}

	private static void clearDirectory(File file) {
		if (file != null && file.exists())
			deleteFile(file);
	}
}
