/*
 * Builds an ACTION_VIEW intent for a local file, taking the MIME type from its extension.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileOpenUtils {
	/**
	 * 打开本地文件; null when the file is missing or its type unknown
	 */
	public static Intent openFile(String path) {
		if (path == null || !new File(path).exists() || getMimeType(path) == null)
			return null;
		return getOpenIntent(path);
	}

	public static Intent getOpenIntent(String path) {
		String type = getMimeType(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type);
		return intent;
	}

	private static String getMimeType(String path) {
		// Takes the text after the last dot, lowercased, so "Report.PDF" gives "pdf"; with no dot,
		// the whole path is looked up.
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				path.substring(path.lastIndexOf('.') + 1).toLowerCase());
	}
}
