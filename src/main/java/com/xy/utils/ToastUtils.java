/*
 * Shows short or long Android toasts through the application-wide context
 * CmgameApplication.mContext, so callers need no Context of their own.
 */
package com.xy.utils;

import android.widget.Toast;

import com.game.main.CmgameApplication;

/**
 * Toast统一管理类
 */
public class ToastUtils {

	/**
	 * 短时间显示Toast
	 */
	public static void showShortToast(String msg) {
		Toast.makeText(CmgameApplication.mContext, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 短时间显示Toast
	 */
	public static void showToast(int strId) {
		// Resolves the resource id to text first; an id that does not exist makes getString throw.
		Toast.makeText(
				CmgameApplication.mContext,
				CmgameApplication.mContext.getResources().getString(strId),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * 长时间显示Toast
	 */
	public static void showLongToast(String msg) {
		Toast.makeText(CmgameApplication.mContext, msg, Toast.LENGTH_LONG).show();
	}

}
