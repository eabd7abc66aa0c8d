package com.callevex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.callevex.manager.vivo.ExitUtils;
import com.callevex.util.Utils;
import com.game.main.CmgameApplication;
import com.xy.httpreq.HttpjsonUtils;
import com.xy.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Random;

/**
 * 游戏配置与平台通用动作
 */
public class Configure {

	public static Activity act;
	public static boolean LOG_ON = HttpjsonUtils.getInstance().isopen("isLog");

	public static int getInt(Context context, String key) {
		return HttpjsonUtils.getInstance().getInt(key);
	}

	public static String getString(Context context, String key) {
		return HttpjsonUtils.getInstance().getString(key);
	}

	public static String getConfigParams(Context context, String key) {
		return getString(context, key);
	}

	public static boolean isOpen(Context context, String key) {
		return HttpjsonUtils.getInstance().isopen(key);
	}

	/**
	 * 归因参数 ascribeto 中的值
	 */
	public static int getAscribeto(String key) {
		return HttpjsonUtils.getInstance().getObject("ascribeto").optInt(key);
	}

	/**
	 * 配置中是否有该项
	 */
	public static boolean isSuperh(String key) {
		return HttpjsonUtils.getInstance().has(key);
	}

	public static IdModel getIdModel(String platform) {
		return new IdModel(HttpjsonUtils.getInstance().getObject(platform));
	}

	/**
	 * 清单 meta-data 中的值
	 */
	public static Object getMetaByKeyO(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData.get(key);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getChannel(Context context) {
		String channel = String.valueOf(getMetaByKeyO(context, "UMENG_CHANNEL"));
		SpUtils.put(context, "CURRENT_CHANEL", channel);
		return channel;
	}

	/**
	 * 启动次数
	 */
	public static int getEnterCount() {
		return SpUtils.getInt(CmgameApplication.mContext, "entercount");
	}

	public static void copy(String content, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", content));
	}

	private static String getAppName(Context context) {
		return context.getString(Utils.getStringId(context, "app_name"));
	}

	private static void toMarket(Activity activity, String packageName) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	public static void toShare(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getAppName(activity));
		intent.putExtra(Intent.EXTRA_TEXT, getAppName(activity) + " market://details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, getAppName(activity)));
	}

	public static void toMore(Activity activity) {
		String url = getString(activity, "moreurl");
		if (!"".equals(url)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}

	public static void toRate(Activity activity, boolean fromDialog) {
		toMarket(activity, activity.getPackageName());
	}

	public static void showRate(final Activity activity) {
		new AlertDialog.Builder(activity).setTitle("给我们评分").setMessage("喜欢这个游戏吗？去应用商店给我们评个分吧！")
				.setPositiveButton("好的", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						toRate(activity, true);
					}
				}).setNegativeButton("以后再说", null).create().show();
	}

	/**
	 * 随机推荐 applist 中的一个游戏：已安装则打开，否则去商店
	 */
	public static void toRandomAdDetail(Activity activity) {
		JSONArray applist = HttpjsonUtils.getInstance().getArray("applist");
		if (applist.length() == 0) {
			return;
		}
		String pkg = applist.optString(new Random().nextInt(applist.length()));
		if (Utils.isInstalled(activity, pkg)) {
			Utils.RunApp(activity, pkg);
		} else {
			toMarket(activity, pkg);
		}
	}

	/**
	 * 退出广告；back 为 true 时返回游戏，否则确认后退出
	 */
	public static void exitAd(final Activity activity, final boolean back) {
		ExitUtils.getInstance(activity).showAd(new ExitUtils.OnAdListstener() {
			@Override
			public void exit() {
				if (back) {
					return;
				}
				new AlertDialog.Builder(activity).setMessage("确定要退出游戏吗？")
						.setPositiveButton("退出", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								activity.finish();
							}
						}).setNegativeButton("取消", null).create().show();
			}
		});
	}

	/**
	 * 平台广告位
	 */
	public static class IdModel {
		private final JSONObject ids;

		IdModel(JSONObject ids) {
			this.ids = ids;
		}

		public String getMediaid() {
			return ids.optString("mediaid");
		}

		public String getSpsid() {
			return ids.optString("spsid");
		}

		public String getBannerid() {
			return ids.optString("bannerid");
		}

		public String getTemplateid() {
			return ids.optString("templateid");
		}

		public String getSpotid() {
			return ids.optString("spotid");
		}

		public String getVideospotid() {
			return ids.optString("videospotid");
		}

		public String getNativeid() {
			return ids.optString("nativeid");
		}

		public String getNat1280id() {
			return ids.optString("nat1280id");
		}

		public String getAwardid() {
			return ids.optString("awardid");
		}

		public String getFloatid() {
			return ids.optString("floatid");
		}
	}
}
