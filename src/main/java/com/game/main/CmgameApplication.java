package com.game.main;

import android.app.Application;
import android.content.Context;

import com.callevex.sdk.Configure;
import com.tencent.bugly.crashreport.CrashReport;
import com.vivo.mobilead.manager.VivoAdManager;
import com.xy.httpreq.HttpReqUtils;
import com.xy.utils.SpUtils;
import com.xy.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CmgameApplication extends Application {

	public static Context mContext;
	// vivo广告SDK是否已初始化
	public static boolean isad = false;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		int enterCount = SpUtils.getInt(this, "entercount") + 1;
		SpUtils.put(this, "entercount", enterCount);
		if (enterCount == 1) {
			SpUtils.put(this, "firsttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
		}
		HttpReqUtils.getInstance().init();
		String buglyid = Configure.getString(this, "buglyid");
		if (!Utils.isEmpty(buglyid)) {
			CrashReport.initCrashReport(this, buglyid, Configure.LOG_ON);
		}
	}

	/**
	 * 同意隐私协议后初始化vivo广告SDK
	 */
	public static void initAd() {
		VivoAdManager.getInstance().init((Application) mContext, Configure.getIdModel("vivo").getMediaid());
		isad = true;
	}
}
