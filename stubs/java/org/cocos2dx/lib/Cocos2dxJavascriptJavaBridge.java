package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Cocos2d-x Java-to-JavaScript bridge: logs each script the game is sent
 * and keeps it in {@link #SENT}.
 */
public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJsBridge";

    /** Every script passed to evalString, oldest first. */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    public static void evalString(String script) {
        Log.i(TAG, "evalString " + script);
        SENT.add(script);
    }
}
