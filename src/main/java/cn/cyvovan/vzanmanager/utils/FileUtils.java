package cn.cyvovan.vzanmanager.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
	public static String getParentPath(String paramString) {
		String str;
		if (StringUtils.isEmpty(paramString))
			str = paramString;
		else {
			int i = paramString.lastIndexOf(File.separator);
			if (i == -1)
				return "";
			else 	str = paramString.substring(0, i);
		}
		return str;
	}

	public static boolean writeStream(File file, InputStream inputStream) {
		return writeStreamWithMode(file, inputStream, false);
	}

	public static boolean writeStreamWithMode(File paramFile,
			InputStream paramInputStream, boolean paramBoolean) {
		FileOutputStream localFileOutputStream = null;
		try {
			createParentDirs(paramFile.getAbsolutePath());
			localFileOutputStream = new FileOutputStream(paramFile,
					paramBoolean);
			byte[] arrayOfByte = new byte[1024];
			while (true) {
				int i = paramInputStream.read(arrayOfByte);
				if (i == -1)
					break;
				localFileOutputStream.write(arrayOfByte, 0, i);
			}
			localFileOutputStream.flush();
		} catch (FileNotFoundException localFileNotFoundException) {
			throw new RuntimeException("FileNotFoundException occurred. ",
					localFileNotFoundException);
		} catch (IOException localIOException) {
			throw new RuntimeException("IOException occurred. ",
					localIOException);
		} finally {
			try {
				if (localFileOutputStream != null) {
					localFileOutputStream.close();
					paramInputStream.close();
				}
			} catch (IOException localIOException1) {
				throw new RuntimeException("IOException occurred. ",
						localIOException1);
			}
		}
		return true;
	}

	public static boolean createParentDirs(String paramString) {
		boolean bool = false;
		String str = getParentPath(paramString);
		if (!StringUtils.isEmpty(str)) {
			File localFile = new File(str);
			if (localFile.exists() && localFile.isDirectory())
				return true;
			return localFile.mkdirs();
		}
		return bool;
	}
}
