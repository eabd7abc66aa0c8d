package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity player's message entry point: logs each message sent to a game
 * object and keeps it in {@link #SENT} as "obj.method(msg)".
 */
public class UnityPlayer {

    private static final String TAG = "UnityPlayer";

    /** Every message passed to UnitySendMessage, oldest first, as "obj.method(msg)". */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    public static void UnitySendMessage(String obj, String method, String msg) {
        String sent = obj + "." + method + "(" + msg + ")";
        Log.i(TAG, "UnitySendMessage " + sent);
        SENT.add(sent);
    }
}
