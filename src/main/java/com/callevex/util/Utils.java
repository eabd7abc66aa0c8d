package com.callevex.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.xy.utils.DeviceUtils;
import com.xy.utils.SystemHelper;
import com.xy.utils.UIUtils;

/**
 * 平台工具：资源 id（见 UIUtils）、安装、权限、网络
 */
public class Utils extends UIUtils {

	public static boolean isInstalled(Context context, String packageName) {
		return SystemHelper.appIsExist(context, packageName);
	}

	/**
	 * 系统 SDK 版本
	 */
	public static int getPhoneVcode(Context context) {
		return Build.VERSION.SDK_INT;
	}

	public static boolean isCanWriteSDStorage(Context context) {
		return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isCanPhoneState(Context context) {
		return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
	}

	public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}

	public static void RunApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		return !"NONE".equals(DeviceUtils.getNetworkState(context));
	}
}
