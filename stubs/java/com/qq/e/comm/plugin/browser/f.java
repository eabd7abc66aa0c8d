package com.qq.e.comm.plugin.browser;

import android.util.Log;

/**
 * Stand-in for the GDT ad SDK's in-app browser page: holds the page's listener (e) and
 * current url (f_3); access$4700 logs the page being closed.
 */
public class f {

    private static final String TAG = "GDT";

    /** The page's listener; BrowserTask only checks it for null. */
    public Object e;
    /** The page's current url. */
    public String f_3;

    public f() {
    }

    static void access$4700(f page, String apkName, String url) {
        Log.d(TAG, "close page " + url + (apkName == null ? "" : " for apk " + apkName));
    }
}
