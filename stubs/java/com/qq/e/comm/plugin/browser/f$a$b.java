package com.qq.e.comm.plugin.browser;

import android.util.Log;

/** Stand-in for the GDT ad SDK's browser page-view report task: logs the report code. */
public class f$a$b implements Runnable {

    private static final String TAG = "GDT";

    private final int pv;

    f$a$b(BrowserTask task, int pv) {
        this.pv = pv;
    }

    @Override
    public void run() {
        Log.d(TAG, "browser report " + pv);
    }
}
