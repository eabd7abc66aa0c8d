package com.xy.httpreq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.game.host.GameServer.Request;
import com.game.main.GameMain;
import com.game.main.GameTestBase;
import com.util.JniCall;
import com.util.JniUtil;
import com.util.JsUtil;
import com.util.PaySave;
import com.xy.utils.AES;
import com.xy.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportingTest extends GameTestBase {

    /** Collects what reaches the callback, as "ok:" or "fail:" plus the answer. */
    static class Answers implements HttpReqUtils.HttpCallBack {
        final List<String> got = new CopyOnWriteArrayList<>();

        public void onSuccess(String result) {
            got.add("ok:" + result);
        }

        public void OnFailure(String e) {
            got.add("fail:" + e);
        }
    }

    private static long count(String path, String text) {
        return server.requests.stream().filter(r -> r.path.equals(path) && r.body.contains(text)).count();
    }

    /** The first request to the path whose body holds the text, waiting for it. */
    private static Request find(String path, String text) throws InterruptedException {
        idleUntil(() -> count(path, text) > 0);
        return server.requests.stream().filter(r -> r.path.equals(path) && r.body.contains(text)).findFirst().orElse(null);
    }

    @Test
    public void levelsAreStoredAndReported() throws Exception {
        startGame();
        JsUtil.callLevel("main", 1, 0);
        assertEquals(1, SpUtils.getInt(app, "lvCount"));
        assertTrue((long) SpUtils.getKey(app, "leveltime", 0L) > 0);
        assertNotNull(find("/app/events/customEvents", "\"action\":\"onelevel\""));

        JsUtil.callLevel("main", 1, 1);
        assertEquals(1, SpUtils.getInt(app, "levelCount"));
        assertEquals("main", SpUtils.getStr(app, "mode"));
        assertNotNull(find("/app/events/commonEvent", "\"eventCode\":\"50001\""));

        JsUtil.callLevel("main", 2, 2);
        JSONObject last = new JSONObject(SpUtils.getStr(app, "currLvInfo").replaceAll("^\\[|\\]$", ""));
        assertEquals(2, last.getInt("lv"));
        assertEquals("失败", last.getString("dec"));
        assertEquals(1, SpUtils.getInt(app, "lvCount"));
        assertTrue(idleUntil(() -> count("/app/events/levelRecord", "") == 3));
        for (int type = 0; type < 3; type++) {
            assertEquals(1, count("/app/events/levelRecord", "\"type\":" + type));
        }
        JsUtil.callLevel("main", 3, 1);
        assertNotNull(find("/app/events/commonEvent", "\"eventCode\":\"50003\""));
    }

    @Test
    public void reportingSwitchesAndStartCountEvent() throws Exception {
        config("ascribeto", new JSONObject("{\"lvcount\":2,\"ckcount\":5,\"isopen\":0}"));
        config("trackNum", 1);
        config("reqprotocol", 1);
        startGame();
        JsUtil.callLevel("main", 1, 0);
        JsUtil.callLevel("main", 1, 1);
        JsUtil.gameEvent("x");
        assertNull(server.await("/app/events/commonEvent"));
        assertEquals(0, count("/app/events/levelRecord", ""));
        assertEquals(0, count("/app/events/customEvents", ""));

        config("ascribeto", new JSONObject("{\"lvcount\":2,\"ckcount\":5,\"isopen\":1}"));
        config("trackNum", 100);
        config("reqprotocol", 0);
        JsUtil.callLevel("main", 1, 0);
        JsUtil.callLevel("main", 1, 0);
        assertNotNull(find("/app/events/commonEvent", "\"eventCode\":\"50002\""));
        assertTrue(idleUntil(() -> count("/app/events/levelRecord", "") == 2 && count("/app/events/customEvents", "onelevel") == 2));
        // only the start that makes lvCount equal ascribeto.lvcount reports
        assertEquals(1, count("/app/events/commonEvent", ""));
    }

    @Test
    public void gameAndAdEventsCarryTheHeaders() throws Exception {
        startGame();
        JsUtil.gameEvent("x");
        Request event = find("/app/events/customEvents", "\"action\":\"x\"");
        assertTrue(event.body.contains("\"type\":\"gameEvent\""));
        assertEquals(SpUtils.getStr(app, "uuid"), event.uuid);
        assertEquals("vivo", event.channel);
        assertEquals("com.game.main", new JSONObject(event.device).getString("packagename"));

        JsUtil.callAndroid(2102);
        idle();
        assertNotNull(find("/app/events/adRecord", "\"action\":\"show\",\"location\":\"unknown\",\"type\":\"banner\",\"advertId\":\"demo_banner\""));
        assertEquals(1, SpUtils.getInt(app, "showcount_banner"));
    }

    @Test
    public void ordersAndPayLogReachTheServerAndAnswerTheCallbacks() throws Exception {
        GameMain game = startGame();
        JsUtil.callLevel("main", 1, 1);
        Answers answers = new Answers();
        AdReqUtils.getInstance().getGoodsSend("g1", answers);
        AdReqUtils.getInstance().getOrderInfo("o1", answers);
        AdReqUtils.getInstance().setBindOrder("o1", "t1", answers);
        AdReqUtils.getInstance().setUpAppOrder("o1", 2, answers);
        AdReqUtils.getInstance().getGameGoodsID("a1", answers);
        assertTrue(idleUntil(() -> answers.got.size() == 5));
        for (String path : new String[]{"/app/payment/createLocalOrder", "/app/payment/queryOrderInfo",
                "/app/payment/bindThreeOrder", "/app/payment/upAppOrderStatus", "/api/goods/getGameGoodsByAId"}) {
            assertTrue(path, answers.got.stream().anyMatch(a -> a.startsWith("ok:") && a.contains(path)));
        }
        assertEquals("orderSn=o1", server.await("/app/payment/queryOrderInfo").query);
        assertEquals("actionId=a1", server.await("/api/goods/getGameGoodsByAId").query);
        JSONObject order = new JSONObject(AES.decode(server.await("/app/payment/createLocalOrder").body));
        assertEquals("g1", order.getString("actionId"));
        assertEquals("vivo", order.getString("payType"));
        JSONObject user = new JSONObject(AES.decode(order.getString("userInfo")));
        assertEquals(1, user.getInt("login"));
        assertFalse(user.getString("firsttime").isEmpty());
        assertEquals(0, user.getInt("showcount_spot"));
        assertEquals("main", user.getString("mode"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        new PaySave(game).savePayLog(true, "n", 100, "p", "o2", "t2", "m");
        String log = server.await("/wallpaper/paylog.do").body;
        assertTrue(log, log.contains("orderId=o2") && log.contains("price=100") && log.contains("state=1"));
    }

    @Test
    public void serverErrorReachesOnFailure() throws Exception {
        config("rooturl", server.url() + "/nope");
        Answers answers = new Answers();
        AdReqUtils.getInstance().getOrderInfo("o1", answers);
        AdReqUtils.getInstance().setBindOrder("o1", "t1", answers);
        assertTrue(idleUntil(() -> answers.got.size() == 2));
        for (String got : answers.got) {
            assertTrue(got, got.startsWith("fail:code=404"));
        }

        setUpGame();
        config("rooturl", "http://127.0.0.1:1");
        List<Boolean> onMainThread = new CopyOnWriteArrayList<>();
        HttpReqUtils.HttpCallBack refused = new HttpReqUtils.HttpCallBack() {
            public void onSuccess(String result) {
            }

            public void OnFailure(String e) {
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            }
        };
        AdReqUtils.getInstance().getOrderInfo("o1", refused);
        AdReqUtils.getInstance().setBindOrder("o1", "t1", refused);
        assertTrue(idleUntil(() -> onMainThread.size() == 2));
        assertEquals(Arrays.asList(true, true), onMainThread);
    }

    @Test
    public void gameValuesComeFromConfigPrefsAndDevice() throws Exception {
        startGame();
        JniCall.getShare(app).edit().putInt("stars", 7).putBoolean("sound", true).putString("name", "n").commit();
        assertEquals(1, JsUtil.getValue2("isLog"));
        assertEquals(1, JsUtil.getValue2("AgeAppropriate"));
        assertEquals(7, JsUtil.getValue2("stars"));
        assertEquals(1, JsUtil.getValue2("sound"));
        assertEquals("vivo", JsUtil.getStringValue("channel"));
        assertEquals("n", JsUtil.getStringValue("name"));
        assertEquals(7, JsUtil.getIngterValue("stars"));
        assertTrue(JsUtil.getBooleanValue("sound"));
        JSONObject header = new JSONObject(JsUtil.getHeader());
        assertEquals(SpUtils.getStr(app, "uuid"), header.getString("uuid"));
        assertEquals("vivo", header.getString("channel"));
        assertEquals("com.game.main", new JSONObject(header.getString("device")).getString("packagename"));
        assertTrue(JsUtil.isNetwork());

        config("isLog", 0);
        JniCall.getShare(app).edit().putInt("AgeAppropriate", 0).commit();
        assertEquals(0, JsUtil.getValue2("isLog"));
        assertEquals(1, JsUtil.getValue2("AgeAppropriate"));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(JsUtil.isNetwork());
    }

    @Test
    public void deviceHelpersReachThePhone() throws Exception {
        GameMain game = startGame();
        JsUtil.Vibrate(100);
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        JsUtil.setOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, game.getRequestedOrientation());
        JsUtil.setOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
        JsUtil.startSetting();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
        JsUtil.postException(4, "scene", "tips", "stack");
        ComponentName other = new ComponentName("com.example.othergame", "com.example.othergame.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, launcher);
        JniUtil.RunApp(game, "com.example.othergame");
        assertEquals(other, shadowOf(game).getNextStartedActivity().getComponent());

        JniUtil.onStart();
        PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                asked.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        JniUtil.onStart();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(game).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        asked = shadowOf(game).getLastRequestedPermission();
        JniUtil.onStart();
        assertSame(asked, shadowOf(game).getLastRequestedPermission());
    }
}
