package com.baidu.mapcom.util.common;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public abstract class MessageUtil {
	private static String encryptToBase64(byte[] bytes) {
		// Base64.DEFAULT output wraps long lines and ends with a newline.
		try {
			return Base64.encodeToString(encryptNative(bytes), Base64.DEFAULT);
		} catch (UnsatisfiedLinkError e) {
			// No native library is loaded for encryptNative: fail as an unchecked exception.
			throw new SecurityException(e);
		}
	}
	
	private static byte[] decryptFromBase64(String str) {
		byte[] decryptByte = null;
		
		try {
			decryptByte = decryptNative(Base64.decode(new String(str.getBytes("utf-8")), Base64.DEFAULT));
		} catch (UnsupportedEncodingException | UnsatisfiedLinkError e) {
			// Rethrown unchecked, so callers see a SecurityException instead of the checked
			// exception or the missing-native-library error.
			throw new SecurityException(e);
		}
		
		return decryptByte;
	}
	
	public static String decrypt(String base64) throws UnsupportedEncodingException {
		byte[] temp = decryptFromBase64(base64);
		// Bytes from the native decryption are read back as UTF-8.
		return new String(temp, "utf-8");
	}
	
	public static String encrypt(String text) throws UnsupportedEncodingException {
		return encryptToBase64(text.getBytes("utf-8"));
	}
	
	private static native byte[] decryptNative(byte[] paramArrayOfByte);
	private static native byte[] encryptNative(byte[] paramArrayOfByte);
}
