package com.callevex.video.common;

import android.content.Context;

public class ToastUtils extends com.xy.utils.ToastUtils {

	public static void showToast(Context context, String msg) {
		showShortToast(msg);
	}
}
