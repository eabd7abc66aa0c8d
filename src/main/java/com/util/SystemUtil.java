package com.util;

import java.util.Locale;

/**
 * 系统地区与语言
 */
public class SystemUtil {

	public static String getSystemCountry() {
		return Locale.getDefault().getCountry();
	}

	public static String getSystemLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
