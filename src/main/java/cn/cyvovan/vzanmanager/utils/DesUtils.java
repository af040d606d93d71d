/*
 * Encrypts strings with DES in CBC mode with PKCS5 padding and returns single-line Base64, and
 * decrypt reverses it. Each call builds its own cipher from the same key and IV, so calls share no
 * state and any output of encrypt decrypts with decrypt.
 */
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
	public static String encrypt(String text)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		Cipher cipher = Cipher
				.getInstance("DES/CBC/PKCS5Padding");
		// DESKeySpec uses only the first 8 bytes of the UTF-8 key and throws InvalidKeyException
		// if there are fewer.
		DESKeySpec keySpec = new DESKeySpec("PLACEHOLDER_DES_KEY"
				.getBytes("UTF-8"));
		SecretKey secretKey = SecretKeyFactory.getInstance("DES")
				.generateSecret(keySpec);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec("12345678"
				.getBytes("UTF-8")));
		// Base64.DEFAULT inserts line breaks, so they are stripped; e.g. 5 input bytes pad to one
		// 8-byte block, which encodes to 12 characters.
		String str = toBase64(
				cipher.doFinal(text.getBytes("UTF-8"))).replaceAll(
				"\n", "");
		LogUtils.logDebug("DESUtils", "加密内容----" + str);
		return str;
	}

	private static String toBase64(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	public static String decrypt(String encrypted)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Malformed Base64 throws IllegalArgumentException here, before any cipher work.
		byte[] arrayOfBytes = fromBase64(encrypted);
		Cipher cipher = Cipher
				.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec keySpec = new DESKeySpec("PLACEHOLDER_DES_KEY"
				.getBytes("UTF-8"));
		SecretKey secretKey = SecretKeyFactory.getInstance("DES")
				.generateSecret(keySpec);
		cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec("12345678"
				.getBytes("UTF-8")));
		// Input whose length is not a multiple of 8 throws IllegalBlockSizeException, and a
		// mismatched key or IV usually throws BadPaddingException.
		arrayOfBytes = cipher.doFinal(arrayOfBytes);
		String text = new String(arrayOfBytes);
		LogUtils.logDebug("DESUtils", "解密内容----" + text);
		return text;
	}

	private static byte[] fromBase64(String base64) {
		return Base64.decode(base64, Base64.DEFAULT);
	}
}
