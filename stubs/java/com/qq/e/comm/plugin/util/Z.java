package com.qq.e.comm.plugin.util;

import android.util.Log;

/** Stand-in for the GDT ad SDK's logger: formats the message and writes it to the Android log. */
public class Z {

    public static void a(String fmt, Object... args) {
        Log.d("GDT", args.length == 0 ? fmt : String.format(fmt, args));
    }
}
