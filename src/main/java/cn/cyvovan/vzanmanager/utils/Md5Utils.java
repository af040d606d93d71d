/*
 * Returns the lowercase 32-character hex MD5 of text encoded in the given charset.
 */
package cn.cyvovan.vzanmanager.utils;

import java.security.MessageDigest;

public class Md5Utils {
	public static String md5(String text, String charset) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(charset)))
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			// Any failure, including an unknown charset, is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
}
