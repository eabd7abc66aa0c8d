package com.ly.common.utils;

import android.content.Context;

import com.xy.floatview.FloatUtils;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

	public static int dp2px(Context context, float dp) {
		return FloatUtils.dip2px(context, dp);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
