/*
 * Copies an input stream into a file after creating missing parent directories, and finds a path's
 * parent by cutting at its last separator. I/O failures are rethrown as RuntimeException, so the
 * write methods either return true or throw.
 */
package cn.cyvovan.vzanmanager.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
	public static String getParentPath(String path) {
		String parent;
		if (StringUtils.isEmpty(path))
			parent = path;
		else {
			// "/data/a.txt" gives "/data", "/a.txt" gives "" (separator at index 0), and "a.txt"
			// also gives "".
			int lastSeparator = path.lastIndexOf(File.separator);
			if (lastSeparator == -1)
				return "";
			else 	parent = path.substring(0, lastSeparator);
		}
		return parent;
	}

	public static boolean writeStream(File file, InputStream inputStream) {
		return writeStreamWithMode(file, inputStream, false);
	}

	public static boolean writeStreamWithMode(File file,
			InputStream inputStream, boolean append) {
		FileOutputStream outputStream = null;
		try {
			createParentDirs(file.getAbsolutePath());
			outputStream = new FileOutputStream(file,
					append);
			byte[] buffer = new byte[1024];
			while (true) {
				// read returns -1 only at end of stream, and count may be below 1024, so only that
				// many bytes are written.
				int count = inputStream.read(buffer);
				if (count == -1)
					break;
				outputStream.write(buffer, 0, count);
			}
			outputStream.flush();
		} catch (FileNotFoundException e) {
			throw new RuntimeException("FileNotFoundException occurred. ",
					e);
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ",
					e);
		} finally {
			try {
				// The input stream is closed only when the output stream was opened.
				if (outputStream != null) {
					outputStream.close();
					inputStream.close();
				}
			} catch (IOException e) {
				throw new RuntimeException("IOException occurred. ",
						e);
			}
		}
		return true;
	}

	public static boolean createParentDirs(String path) {
		String parentPath = getParentPath(path);
		if (!StringUtils.isEmpty(parentPath)) {
			File parent = new File(parentPath);
			if (parent.exists() && parent.isDirectory())
				return true;
			// A false result is not checked by writeStreamWithMode, so a failure surfaces when
			// FileOutputStream cannot open the file.
			return parent.mkdirs();
		}
		return false;
	}
}
