package com.ly.common.utils;

import com.xy.utils.XLog;

/**
 * 广告日志
 */
public class LogUtils {

	public static void log(String tag, String msg) {
		XLog.d(tag, String.valueOf(msg));
	}
}
