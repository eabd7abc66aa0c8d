package com.callevex.protocol;

import android.content.Context;
import android.content.res.Configuration;

import com.ly.common.utils.ScreenUtils;

/**
 * 屏幕方向与尺寸
 */
public class UiHelper {

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static int getScreenWidth(Context context) {
		return ScreenUtils.getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return ScreenUtils.getScreenHeight(context);
	}
}
