package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the Cocos2d-x engine activity: loads the engine's native library on create. */
public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("cocos2djs");
    }
}
