package com.util;

import android.app.Activity;
import android.content.Intent;

import com.xy.act.FeedBackActivity;

public class AppUtil {

	/**
	 * 打开意见反馈
	 */
	public static void facebeek(Activity activity) {
		activity.startActivity(new Intent(activity, FeedBackActivity.class));
	}
}
