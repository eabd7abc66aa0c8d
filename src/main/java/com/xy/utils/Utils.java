package com.xy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ly.common.utils.ScreenUtils;
import com.xy.floatview.FloatUtils;

/**
 * 通用工具
 */
public class Utils {

	private static long lastClickTime = 0;

	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	/**
	 * 当前网络是否走VPN
	 */
	public static boolean checkVPN(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Network network = cm == null ? null : cm.getActiveNetwork();
		NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
		return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
	}

	/**
	 * 是否设置了WIFI代理
	 */
	public static boolean isWifiProxy(Context context) {
		String host = System.getProperty("http.proxyHost");
		String port = System.getProperty("http.proxyPort");
		return !isEmpty(host) && !isEmpty(port) && !"-1".equals(port);
	}

	/**
	 * 当前WIFI名称，没有界面时为空
	 */
	public static String getWIFISSID(Context context) {
		if (context == null) {
			return "";
		}
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		return info == null ? "" : info.getSSID();
	}

	/**
	 * 一秒内的重复点击
	 */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 1000;
		lastClickTime = now;
		return fast;
	}

	public static int dip2px(Context context, float dp) {
		return FloatUtils.dip2px(context, dp);
	}

	/**
	 * 按设计稿宽度换算：屏幕宽 * dp / 设计宽
	 */
	public static int dpAdapt(Context context, float dp, float designWidth) {
		return (int) (ScreenUtils.getScreenWidth(context) * dp / designWidth);
	}
}
