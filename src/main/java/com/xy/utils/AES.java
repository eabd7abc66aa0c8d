package com.xy.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密（固定密钥，Base64编码）
 */
public class AES {

	private static final String KEY = "xy@cmgame#2023ky";
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static String encode(String content) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
			return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String decode(String content) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
			return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
