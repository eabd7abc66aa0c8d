/*
 * Bridges game code to Android: it defines integer action codes, the abstract getAct and jniCall
 * that a subclass must supply, and many empty hooks a subclass may override. jniLevel is the one
 * method with real logic. A start call stores a timestamp and bumps a start counter. A later pass
 * or fail call reads that timestamp back to time the level and tracks the highest level reached.
 * Each call also stores the latest level info in preferences and sends events and a level record
 * through the AdReqUtils singleton. showAbout shows a disclaimer dialog on the getAct activity.
 */
package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.game.main.CmgameApplication;
import com.callevex.sdk.Configure;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.EventTypeEnum;
import com.xy.utils.DeviceUtils;
import com.xy.utils.SpUtils;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JniCall {

	public static int ACTION_SHARE = 1100;
	public static int ACTION_SHARE_SUCCESS = 1101;
	public static int ACTION_SHARE_FAIL = 1102;
	public static int ACTION_RATE = 1201;
	public static int ACTION_RATE_SYS = 1202;
	public static int ACTION_EXIT = 1301;
	public static int ACTION_EXIT_BACK = 1302;
	public static int ACTION_FEEDBACK = 1110;
	public static int ACTION_AD_WATCH_NEW = 1999;
	public static int ACTION_AD_PAUSE = 2000;
	public static int ACTION_AD_PAUSE_CLOSE = 2106;
	public static int ACTION_AD_RESULT = 2001;// 游戏结果
	public static int ACTION_AD_WATCH = 2200;
	public static int ACTION_AD_WATCH_LOADING = 2300;
	public static int ACTION_MORE = 2002;
	public static int ACTION_TO_APP = 2003;
	public static int ACTION_TO_WECHAT = 2004;
	public static int ACTION_TO_WECHAT_AUTO = 2005;
	public static int ACTION_ATTENTION_WECHAT = 2006;
	public static int ACTION_EXCHANGE_CODE = 2007;
	public static int ACTION_TO_APP_RANDOM = 2008;

	public static int ACTION_USER_PR = 1401;
	public static int ACTION_USER_PT = 1402;
	public static int ACTION_USER_ACTION = 1403;
	public static int ACTION_SAVE_IMAGE = 1404;
	public static int ACTION_SAVE_SCAN = 1405;

	public static int ACTION_BANNER_HIDE0 = 2101;
	public static int ACTION_BANNER_HIDE = 2103;
	public static int ACTION_BANNER_SHOW = 2102;
	public static int ACTION_BANNER_SHOW_TOP = 2104;

	public static int ACTION_RANKS = 3000;
	public static int ACTION_RANKS_LOGIN = 3001;
	public static int ACTION_RANKS_SUBMIT = 3002;
	
	public static String KEY_EXCHANGE = "exchange_code";

	/**
	 * jniLevel and showAbout both use this Activity for preferences and the dialog, so it must be
	 * non-null before they are called.
	 */
	public abstract Activity getAct();

	/**
	 * Receives one of the ACTION_ codes above; the subclass decides which thread handles it and
	 * which codes it acts on.
	 */
	public abstract void jniCall(final int code);
	
	public void closeNativeView() {
		// nothing
	}
	public void openAd(final int pos) {
		// nothing
	}

	public void jniAction(final int code, String param){
		// nothing
	}

	public void jniCallRank_submitByName(String rankName,int count){
		//nothing
	}
	public void jniCallRank(int code, final int level, final int score, int time) {
		// nothing
	}

	public void jniPay(final int id) {
		// nothing
	}

	/**
	 * Opens the preference file named "Cocos2dxPrefsFile"; MODE_PRIVATE limits it to this app.
	 */
	public static SharedPreferences getShare(Context context) {
		return context.getSharedPreferences("Cocos2dxPrefsFile",
				Context.MODE_PRIVATE);
	}

	public void callPayBack(int level) {
		// nothing
	}

	public void showOtherSpotsAd(String pos) {
		// nothing
	}

	public void showSpotsAd(String pos) {
		// nothing
	}

	public void showNativeView(final float y) {
		// nothing
	}

	public void closeSpotsAd() {
		// nothing
	}

	public void showResultAd(boolean supportNative, float y) {
		// nothing
	}

	public void showPauseAd(boolean supportNative, float y) {
		// nothing
	}

	public void gameMain() {
		// nothing
	}

	/**
	 * 过关埋点/次数
	 * @param action 2 失败，1 过关，0 开始
	 */
	public void jniLevel(String mode, int level, int action) {

		// Any action other than 1 or 2 keeps the start label; each pass, whatever the level, also
		// fires the PASS_FIRST_LEVEL event.
		String desc = "开始";
		if (action == 1) {
			AdReqUtils.getInstance().setCommonEvent(EventTypeEnum.PASS_FIRST_LEVEL.getType());
			desc = "过关";

		} else if (action == 2) {
			desc = "失败";
		}

		// The array holds one object and replaces "currLvInfo" on each call, so only the latest
		// level's info is stored.
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			json.put("lv", level);
			json.put("model", mode);
			json.put("dec", desc);
		} catch (Exception e) {
		}
		array.put(json);
		Log.e("TAG", "--- h5pay-: " + array.toString());
		SpUtils.put(getAct(), "currLvInfo", array.toString());
		// Start calls leave seconds at 0, so their level record always reports time 0.
		int seconds = 0;
		if (action == 0) {// 开始

			// The counter is pre-incremented before the check: with 4 stored it becomes 5, and if
			// the configured "lvcount" is 5 the event "50005" is sent.
			int slv = SpUtils.getInt(getAct(), "lvCount");
			SpUtils.put(getAct(), "lvCount", ++slv);
			if (slv == Configure.getAscribeto("lvcount")) {
				AdReqUtils.getInstance().setCommonEvent(slv + 50000 + "");
			}

			if (level == 1) {
				AdReqUtils.getInstance().setEventsOther(Action.gameactivity, Action.onelevel);
			}
			// The start time in milliseconds is kept for the next pass or fail call to read.
			long time = Calendar.getInstance().getTime().getTime();
			SpUtils.put(CmgameApplication.mContext, "leveltime", time);
		} else {
			// Elapsed time is rounded up to 1 second when under 1000 ms and truncated otherwise,
			// so 2500 ms gives 2.
			long startTime = (long) SpUtils.getKey(CmgameApplication.mContext, "leveltime", 0l);
			long endTime = Calendar.getInstance().getTime().getTime();
			long duration = endTime - startTime;
			if (duration < 1000) {
				seconds = 1;
			} else {
				seconds = (int) (duration / 1000);
			}
			// This runs only when a new highest level is reached; a configured "lvcount" of 0
			// falls back to 5, so level 3 then sends "50003" and level 6 sends nothing.
			if (level > SpUtils.getInt(getAct(), "levelCount")) {
				SpUtils.put(getAct(), "levelCount", level);
				SpUtils.put(getAct(), "mode", mode);
				int lvcount =  Configure.getAscribeto("lvcount");
				if(lvcount==0)lvcount=5;
				if (level <= lvcount) {
					AdReqUtils.getInstance().setCommonEvent((level + 50000) + "");
				}
			}

		}
		

		// A level record is sent for every action, with the JSON errors swallowed so that
		// reporting never breaks the game flow.
		try {
			JSONObject levelinfo = new JSONObject();
			levelinfo.put("gameVersion", DeviceUtils.getAppVersionCode(CmgameApplication.mContext));
			levelinfo.put("level", level);
			levelinfo.put("model", mode);
			levelinfo.put("type", action);
			levelinfo.put("time", seconds);
			AdReqUtils.getInstance().setlevelRecord(levelinfo.toString());
		} catch (Exception e) {
		}

	}

	/**
	 * The single button's listener does nothing, so tapping it just lets the dialog close.
	 */
	public void showAbout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getAct())
				.setTitle("免责声明")
				.setMessage(
						"本游戏版权归示例游戏工作室所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，示例发行平台对此不承担任何法律责任。")
				.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
