package com.qq.e.comm.plugin.e;

import android.util.Log;

/**
 * Stand-in for the GDT ad SDK's "app back in front" notifier: it only logs each listener registered.
 */
public class b {

    public interface a {
        void a();
    }

    public static void a(a listener) {
        Log.d("GDT", "register foreground listener " + listener);
    }
}
