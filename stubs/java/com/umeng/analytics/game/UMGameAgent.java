package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the Umeng game analytics agent: logs each event. */
public class UMGameAgent {

    private static final String TAG = "UMGameAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i(TAG, "onEvent " + eventId + " " + attributes);
    }

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i(TAG, "failLevel " + level);
    }
}
