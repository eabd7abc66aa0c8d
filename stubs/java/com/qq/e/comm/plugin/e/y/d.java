package com.qq.e.comm.plugin.e.y;

import android.content.Context;
import android.util.Log;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.comm.plugin.model.BaseAdInfo;

/**
 * Stand-in for the GDT ad SDK's landing-page click handler. Each callback only logs;
 * a(String, BaseAdInfo) picks the in-app browser for a non-null url, else null.
 */
public class d {

    private static final String TAG = "GDT";

    public d(Context context, com.qq.e.comm.plugin.apkmanager.z.a downloadConfirmHandler) {
    }

    public BrowserType a(String url, BaseAdInfo adInfo) {
        Log.d(TAG, "open url " + url);
        return url == null ? null : BrowserType.Inner;
    }

    public void a(BaseAdInfo adInfo) {
        Log.d(TAG, "open ad " + adInfo);
    }

    public void a(String apkName) {
        Log.d(TAG, "open apk " + apkName);
    }

    public void a(boolean isDownloaded) {
        Log.d(TAG, "downloaded " + isDownloaded);
    }

    public void b(BaseAdInfo redirectAd) {
        Log.d(TAG, "redirect ad " + redirectAd);
    }
}
