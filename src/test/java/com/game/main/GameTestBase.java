package com.game.main;

import android.app.Application;

import com.game.host.GameServer;
import com.vivo.mobilead.manager.VivoAdManager;
import com.xy.utils.AES;
import com.xy.utils.SpUtils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Shared set-up: the sample config pointed at the server stand-in, singletons cleared between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected static GameServer server;
    protected Application app;
    private JSONObject config;

    private static final String[] SINGLETONS = {"com.callevex.manager.SdkManager#sdkManager",
            "com.callevex.manager.vivo.BannerNewUtils#bannerUtils", "com.callevex.manager.vivo.BannerNativeUtils#bannerUtils",
            "com.callevex.manager.vivo.BannerTemplateUtils#templateUtils", "com.callevex.manager.vivo.FloatIconUtils#floatIconUtils",
            "com.callevex.manager.vivo.ExitUtils#exitUtils", "com.callevex.manager.vivo.InterstNewUtils#interstUtils",
            "com.callevex.manager.vivo.InterstNativeUtils#interstUtils", "com.callevex.manager.vivo.InterstVideoUtils#interstUtils",
            "com.xy.httpreq.AdReqUtils#adReqUtils", "com.callevex.protocol.SharedInfoService#instance",
            "com.xy.floatview.MenuViewPopupWindow#instance", "com.callevex.manager.vivo.BannerUtils#bannerUtils"};

    @Before
    public void setUpGame() throws Exception {
        if (server == null) {
            server = new GameServer(0);
        }
        server.requests.clear();
        for (String singleton : SINGLETONS) {
            Field field = Class.forName(singleton.split("#")[0]).getDeclaredField(singleton.split("#")[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        VivoAdManager.getInstance().reset();
        CmgameApplication.isad = false;
        Cocos2dxJavascriptJavaBridge.SENT.clear();
        app = RuntimeEnvironment.getApplication();
        config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/host/config.json")), StandardCharsets.UTF_8));
        config("rooturl", server.url());
        config("payurl", server.url() + "/wallpaper/paylog.do");
    }

    /** Sets one config value, as a new config from the server would. */
    protected void config(String key, Object value) throws Exception {
        config.put(key, value);
        SpUtils.put(app, "loginjson", AES.encode(config.toString()));
    }

    /** The game screen as the launcher reaches it: consent given, ad SDK initialised. */
    protected GameMain startGame() {
        SpUtils.put(app, "isAgreeProtocol", true);
        CmgameApplication.initAd();
        GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
        idle();
        return game;
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Runs the main looper, with the network's threads answering meanwhile, until the condition holds. */
    protected static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return condition.getAsBoolean();
    }
}
