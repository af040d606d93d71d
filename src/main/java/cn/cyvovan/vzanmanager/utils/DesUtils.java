package cn.cyvovan.vzanmanager.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {
	public static String encrypt(String paramString)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		Cipher cipher = Cipher
				.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec localDESKeySpec = new DESKeySpec("PLACEHOLDER_DES_KEY"
				.getBytes("UTF-8"));
		SecretKey localSecretKey = SecretKeyFactory.getInstance("DES")
				.generateSecret(localDESKeySpec);
		cipher.init(1, localSecretKey, new IvParameterSpec("12345678"
				.getBytes("UTF-8")));
		String str = toBase64(
				cipher.doFinal(paramString.getBytes("UTF-8"))).replaceAll(
				"\n", "");
		LogUtils.logDebug("DESUtils", "加密内容----" + str);
		return str;
	}

	private static String toBase64(byte[] paramArrayOfByte) {
		return Base64.encodeToString(paramArrayOfByte, 0);
	}

	public static String decrypt(String paramString)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] arrayOfBytes = fromBase64(paramString);
		Cipher cipher = Cipher
				.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec localDESKeySpec = new DESKeySpec("PLACEHOLDER_DES_KEY"
				.getBytes("UTF-8"));
		SecretKey localSecretKey = SecretKeyFactory.getInstance("DES")
				.generateSecret(localDESKeySpec);
		cipher.init(2, localSecretKey, new IvParameterSpec("12345678"
				.getBytes("UTF-8")));
		arrayOfBytes = cipher.doFinal(arrayOfBytes);
		paramString = new String(arrayOfBytes);
		LogUtils.logDebug("DESUtils", "解密内容----" + paramString);
		return paramString;
	}

	private static byte[] fromBase64(String paramString) {
		return Base64.decode(paramString, 0);
	}
}
