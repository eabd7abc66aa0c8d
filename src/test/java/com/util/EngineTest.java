package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.main.GameMain;
import com.game.main.GameTestBase;
import com.unity3d.player.UnityPlayer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class EngineTest extends GameTestBase {

    /** What the engine stand-in printed while the calls ran. */
    private static String printed(Runnable calls) {
        PrintStream before = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            calls.run();
        } finally {
            System.setOut(before);
        }
        return out.toString();
    }

    @Test
    public void gameScreenCallsReachTheEngine() {
        startGame();
        String printed = printed(() -> {
            JniUtil.onPause();
            JniUtil.onResume();
            JniUtil.onFinish();
            JsUtil.callAndroid(2003);
            JniUtil._callCJson(1, 2);
        });
        for (int state = 10; state <= 30; state += 10) {
            assertTrue(printed, printed.contains("engine: callActState(" + state + ")"));
        }
        assertTrue(printed, printed.contains("engine: callGameStart()"));
        assertTrue(printed, printed.contains("engine: callCJson(1, 2)"));

        JsUtil.callJs(3, 1);
        assertTrue(Cocos2dxJavascriptJavaBridge.SENT.contains("cpp_Calljs(3,1)"));
        JsUtil.callScanResult(1, "a \"b\"");
        assertTrue(Cocos2dxJavascriptJavaBridge.SENT.contains("cpp_CallSCANjs(1,\"a \\\"b\\\"\")"));
    }

    @Test
    public void unityEngineGetsMessagesInstead() {
        GameMain game = startGame();
        UnityPlayer.SENT.clear();
        JniUtil.init(new JniSdkImpl(game), null, 1);
        try {
            String printed = printed(() -> {
                JniUtil._callCJson(1, 2);
                JniUtil.onPause();
            });
            assertFalse(printed, printed.contains("engine:"));
            assertEquals("androidReceiverObj.ReceiverResult({\"code\":1,\"flag\":2})", String.join("|", UnityPlayer.SENT));
        } finally {
            JniUtil.init(new JniSdkImpl(game), null, 0);
        }
    }
}
