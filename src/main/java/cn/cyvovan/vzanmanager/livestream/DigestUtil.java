/*
 * Wraps Md5Utils.md5, always passing "UTF-8" as the charset argument.
 */
package cn.cyvovan.vzanmanager.livestream;

import cn.cyvovan.vzanmanager.utils.Md5Utils;

class DigestUtil {
	static String digest(String text) {
		return Md5Utils.md5(text, "UTF-8");
	}
}
