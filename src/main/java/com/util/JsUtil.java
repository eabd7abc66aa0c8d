package com.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import com.callevex.manager.RecordAd;
import com.callevex.protocol.Agreement;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xy.act.FeedBackActivity;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.HttpReqUtils;
import com.xy.utils.SpUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class JsUtil {

	public static native void evalString(String jsString);
	private static boolean isSuppotJs = false;

	public static int getValue2(String k) {

		SharedPreferences share = JniCall.getShare(Configure.act);

		int v = 0;
		if ("show_DuiHuan".equals(k)) {
			v = share.getBoolean("key_exchange_visible", false) ? 1 : 0;
		} else if ("show_free".equals(k)) {

			v = share.getBoolean("key_freegold_visible", false) ? 1 : 0;

		} else if ("isOpenPay".equals(k)) {
			v = share.getBoolean("is_resu3_visible", false) ? 1 : 0;
		} else if ("isOpenVideo".equals(k)) {
			v = share.getBoolean("isOpenVideo", false) ? 1 : 0;

		} else if ("show_about".equals(k)) {
			v = "ai".equals(Configure.getChannel(Configure.act))?1:0;

		}else if ("isLog".equals(k)) {
			v = Configure.isOpen(Configure.act, "isLog")?1:0;

		}
		else if ("AgeAppropriate".equals(k)) {
			int age = share.getInt("AgeAppropriate",1);
			if(age == 0){  //未填写
				age = 1;
			}
			v=age;
		}else {
			try {
				if (share.contains(k)) {
					Object obj = share.getAll().get(k);
					v = obj instanceof Boolean ? (Boolean) obj ? 1 : 0 : obj instanceof Integer ? (int) obj : 0;
				}
			}catch(Exception e){

			}
		}
		Log.d("-------------", "======k:" + k + "   v:" + v);
		return v;
	}

	public  static int islib () {
		return (int) Configure.getMetaByKeyO(Configure.act, "isLib");
	}

		public static void callJs(final int pos, final int code) {
		if (islib() == 0) {
			Log.d("-------------", "======callJs:" + pos + "  flag:" + code);
			try {
				Class<?> cls = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
				Method mtd = cls.getMethod("evalString", new Class[]{String.class});
				mtd.invoke(null, new Object[]{"cpp_Calljs(" + pos + "," + code + ")"});
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}

		}
	}
	public static void callJs(final int code) {
		if (islib() == 0) {
			try {
				Class<?> cls = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
				Method mtd = cls.getMethod("evalString", new Class[] { String.class });
				mtd.invoke(null, new Object[] { "cpp_CallByLost(" + code + ")" });
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 *
	 * @param succ 1/0
	 * @param toShare 1/0
	 */
	public static void callImageSaveJs(int succ, int toShare) {
		if (islib() == 0) {
			try {
				Class<?> cls = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
				Method mtd = cls.getMethod("evalString", new Class[] { String.class });
				mtd.invoke(null, new Object[] { "cpp_CallSavejs(" + succ + "," + toShare + ")" });
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	public static void callScanResult(int code, String result) {
		if (islib() == 0) {
		try {
			Class<?> cls = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
			Method mtd = cls.getMethod("evalString", new Class[] { String.class });
			mtd.invoke(null, new Object[] { "cpp_CallSCANjs("+code+","+JSONObject.quote(result)+")" });
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

}
	public static void callAndroid(int code) {
		isSuppotJs = true;

		JniUtil u = (JniUtil) JniUtil.getOpen();

		u.jniCall(code);
	}

	public static void gameAction(final String actionName) {
		JniUtil.gameAction(actionName);
	}


	public static void callLevel(String modeName, int stage, int code) {

		JniUtil u = (JniUtil) JniUtil.getOpen();

		u.jniLevel(modeName, stage, code);

	}

	public static void callPay(int code) {
		isSuppotJs = true;

		JniUtil u = (JniUtil) JniUtil.getOpen();

		u.callPay(code);

	}

	public static void closeNativeView() {

		JniUtil u = (JniUtil) JniUtil.getOpen();
		u.closeNativeView();
	}

	public static void showNativeView(float time) {
		JniUtil u = (JniUtil) JniUtil.getOpen();
		u.showNativeView(time);
	}

	public static void showPauseAd(boolean isFirstOpen, float showTime) {
		JniUtil u = (JniUtil) JniUtil.getOpen();
		u.showPauseAd(isFirstOpen, showTime);
	}

	public static void showResultAd(boolean isSupportVideo, float showTime) {
		JniUtil u = (JniUtil) JniUtil.getOpen();
		u.showResultAd(isSupportVideo, showTime);
	}


	public static void showOtherSpotsAd(String params) {
		JniUtil u = (JniUtil) JniUtil.getOpen();
		u.showOtherSpotsAd(params);
	}

	public static void showSpotsAd(String params) {
		JniUtil u = (JniUtil) JniUtil.getOpen();
		u.showSpotsAd(params);
	}

	public static void closeSpotsAd() {
		JniUtil u = (JniUtil) JniUtil.getOpen();
		u.closeSpotsAd();
	}

	public static void gameEvent(final String data) {
		AdReqUtils.getInstance().setEventsOther(data);
	}


	public static void callPayBack(int code) {
		JniUtil u = (JniUtil) JniUtil.getOpen();
		u.callPayBack(code);
	}

	public static void gameMain() {
		JniUtil u = (JniUtil) JniUtil.getOpen();
		u.gameMain();
	}
	public static void openAd(int code) {
		JniUtil u = (JniUtil) JniUtil.getOpen();
		u.openAd(code);
	}

	public static String getStringValue(String key) {
		Log.e("++++++","getStringValue"+key);
		if ("channel".equals(key)) {
			return "" + Configure.getChannel(Configure.act);
		} else if ("openId".equals(key)) {
			return SpUtils.getStr(Configure.act,"openId");
		} else if ("isbn".equals(key)) {
			AdReqUtils.getInstance().setEventsOther(Action.gameactivity, Action.isbn);
		}

		SharedPreferences sharedPreferences = JniCall.getShare(Configure.act);
		return sharedPreferences.getString(key, "");

	}

	public static int getIngterValue(String key) {

		SharedPreferences sharedPreferences = JniCall.getShare(Configure.act);
		return sharedPreferences.getInt(key, 0);

	}


	public static boolean getBooleanValue(String key){

		SharedPreferences sharedPreferences = JniCall.getShare(Configure.act);
		return sharedPreferences.getBoolean(key, false);

	}

	public static void Vibrate(int time) {
		Log.i("JniUtil", ">>>>>U3D>>>>>milliseconds:"+time);
		try {
			Vibrator vib = (Vibrator) Configure.act.getSystemService(Context.VIBRATOR_SERVICE);
			vib.vibrate(time);
		} catch (Exception e) {
		}

	}

	public static void startWeb(String webjson) {
		Log.i("jsUtil", "startWeb-------------------" + webjson);

	}

	public static void startProtocol(int index){
		Log.i("jsUtil", "startProtocol-------------------" + index);
		Intent intent=new Intent(Configure.act,Agreement.class);
		intent.putExtra("type",index);
		Configure.act.startActivity(intent);
	}

	public static void setFeedback(){
		Intent intent=new Intent(Configure.act,FeedBackActivity.class);
		Configure.act.startActivity(intent);
	}


	public static void setOrientation(int orientation){
		if (orientation == 1){
			//竖屏
			Configure.act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}else if(orientation == 2){
			//横屏
			Configure.act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
	}

	public static void startSetting(){
		Intent settingIntent = new Intent(Settings.ACTION_SETTINGS);
		Configure.act.startActivity(settingIntent);
	}

	public static boolean isNetwork(){
		return Utils.isNetworkAvailable(Configure.act);
	}

	public static String getHeader() {
		return HttpReqUtils.getInstance().getHeader();
	}

	/**
	 * 异常上报
	 * @param eventCategory 事件类型,详见 CrashReport.CrashHandleCallback 的 CRASHTYPE_*
	 * @param eventSceneTag 事件线索标记，用于标识重要事件(如页面跳转、活动界面切换等)过程
	 * @param eventTips 事件的详细描述
	 * @param stackTrace 堆栈信息
	 */
	public static void postException(int eventCategory, String eventSceneTag, String eventTips, String stackTrace){
		Log.d("==============",eventCategory+"=="+eventSceneTag+"=="+eventTips+"=="+stackTrace );
		postException(eventCategory,eventSceneTag,eventTips,stackTrace,null);
	}
	/**
	 * 异常上报
	 * @param eventCategory 事件类型,详见 CrashReport.CrashHandleCallback 的 CRASHTYPE_*
	 * @param eventSceneTag 事件线索标记，用于标识重要事件(如页面跳转、活动界面切换等)过程
	 * @param eventTips 事件的详细描述
	 * @param stackTrace 堆栈信息
	 * @param extraInfo  其他附加信息，使用Map存储(key,value)格式
	 */
	public static void postException(int eventCategory, String eventSceneTag, String eventTips, String stackTrace, Map<String,String> extraInfo){
		Log.d("==============",eventCategory+"=="+eventSceneTag+"=="+eventTips+"=="+stackTrace );
		CrashReport.postException(eventCategory,eventSceneTag,eventTips,stackTrace,extraInfo);
	}

	//接口回参传递
	public static void setUMEventObj(String params,String argument){
		RecordAd.setUmEventObject(params,argument);
	}

}
