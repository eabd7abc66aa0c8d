package com.xy.httpreq;

import java.util.UUID;

/**
 * 请求签名参数
 */
public class SignUtils {

	/**
	 * 随机串
	 */
	public static String getNonceStr() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 当前时间（毫秒）
	 */
	public static long getTime() {
		return System.currentTimeMillis();
	}
}
