package com.callevex.video.common;

public class LogUtils extends com.ly.common.utils.LogUtils {

	public static void log(String msg) {
		log("VideoAD", msg);
	}
}
