package com.xy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences统一管理类
 */
public class SpUtils {

	private static final String FILE_NAME = "share_data";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 按值的类型保存
	 */
	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = getSp(context).edit();
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			editor.putString(key, String.valueOf(object));
		}
		editor.apply();
	}

	/**
	 * 按默认值的类型读取
	 */
	public static Object getKey(Context context, String key, Object defaultObject) {
		SharedPreferences sp = getSp(context);
		if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return sp.getString(key, (String) defaultObject);
	}

	public static String getStr(Context context, String key) {
		return (String) getKey(context, key, "");
	}

	public static int getInt(Context context, String key) {
		return (int) getKey(context, key, 0);
	}

	public static boolean getBoolean(Context context, String key) {
		return (boolean) getKey(context, key, false);
	}

	public static void clear(Context context) {
		getSp(context).edit().clear().apply();
	}
}
