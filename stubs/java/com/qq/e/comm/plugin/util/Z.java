package com.qq.e.comm.plugin.util;

import android.util.Log;

import java.util.IllegalFormatException;

/** Stand-in for the GDT ad SDK's logger: formats the message and writes it to the Android log. */
public class Z {

    private static final String TAG = "GDT";

    public static void a(String fmt, Object... args) {
        String msg;
        if (fmt == null) {
            msg = "null";
        } else if (args == null || args.length == 0) {
            msg = fmt;
        } else {
            try {
                msg = String.format(fmt, args);
            } catch (IllegalFormatException e) {
                msg = fmt;
            }
        }
        Log.d(TAG, msg);
    }
}
