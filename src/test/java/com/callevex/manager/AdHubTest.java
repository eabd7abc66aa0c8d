package com.callevex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.manager.vivo.BannerUtils;
import com.callevex.video.vivo.VivoRewardSplash;
import com.game.main.GameMain;
import com.ly.common.utils.ScreenUtils;
import com.game.main.GameTestBase;
import com.util.JniUtil;
import com.util.JsUtil;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.xy.httpreq.HttpjsonUtils;
import com.xy.utils.SpUtils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.Predicate;

public class AdHubTest extends GameTestBase {

    private static FrameLayout bannerContainer() throws Exception {
        Field field = SdkManager.class.getDeclaredField("bannerContainer");
        field.setAccessible(true);
        return (FrameLayout) field.get(SdkManager.getInstance());
    }

    private static int gravity(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    private int count(String key) {
        return SpUtils.getInt(app, key);
    }

    /** True once the server got an ad record for this position id. */
    private boolean recorded(String id) throws InterruptedException {
        return idleUntil(() -> server.requests.stream().anyMatch(r -> r.path.equals("/app/events/adRecord")
                && r.body.contains("\"advertId\":\"" + id + "\"")));
    }

    /** The view itself or the first view inside it that matches, or null. */
    private static View first(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean holds(View view, Predicate<View> match) {
        return first(view, match) != null;
    }

    /** The view on the game screen showing the native ad's title, or null. */
    private static View nativeView(Activity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (holds(content.getChildAt(i), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Ad title"))) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    /** How many native ad containers, of any native type, are on the game screen. */
    private static int nativeAds(Activity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        int ads = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            ads += holds(content.getChildAt(i), VivoNativeAdContainer.class::isInstance) ? 1 : 0;
        }
        return ads;
    }

    /** The float icon stand-in: a plain View put straight on the screen. */
    private static int floatIcons(Activity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        int icons = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            icons += content.getChildAt(i).getClass() == View.class ? 1 : 0;
        }
        return icons;
    }

    private static boolean sent(String script) {
        return Cocos2dxJavascriptJavaBridge.SENT.contains(script);
    }

    @Test
    public void bannerShowsAtBottomOrTopAndHides() throws Exception {
        GameMain game = startGame();
        FrameLayout banner = bannerContainer();
        assertTrue(banner.isAttachedToWindow());
        JsUtil.callAndroid(2102);
        idle();
        assertTrue(banner.getChildCount() > 0);
        assertEquals(Gravity.BOTTOM, gravity(banner));
        assertEquals(1, count("showcount_banner"));
        for (int hide : new int[]{2101, 2103}) {
            JsUtil.callAndroid(2104);
            idle();
            assertTrue(banner.getChildCount() > 0);
            assertEquals(Gravity.TOP, gravity(banner));
            JsUtil.callAndroid(hide);
            idle();
            assertEquals(0, banner.getChildCount());
            assertEquals(Gravity.BOTTOM, gravity(banner));
        }
        assertEquals(3, count("showcount_banner"));

        for (int type = 0; type < 3; type++) {
            config("bannerType", type);
            JsUtil.callAndroid(2104);
            idle();
            JsUtil.callAndroid(2102);
            idle();
            assertEquals("bannerType " + type, Gravity.BOTTOM, gravity(banner));
        }

        FrameLayout older = new FrameLayout(game);
        BannerUtils.getInstance(game).setBannerView("demo_banner", older);
        idle();
        assertEquals(1, older.getChildCount());
    }

    @Test
    public void nativeSpotShowsOnTheLatestGameScreen() throws Exception {
        config("spotType", 2);
        for (int screen = 0; screen < 2; screen++) {
            GameMain game = startGame();
            JsUtil.callAndroid(2000);
            idle();
            assertNotNull(nativeView(game));
        }
    }

    @Test
    public void interstitialShowsOnPauseResultAndGameSpot() {
        startGame();
        JsUtil.callAndroid(2000);
        idle();
        JsUtil.callAndroid(2001);
        idle();
        JniUtil.gameSpot("x");
        idle();
        assertEquals(3, count("showcount_spot"));
    }

    @Test
    public void rewardedVideoRewardsOrNotForEachType() throws Exception {
        GameMain game = startGame();
        JsUtil.openAd(5);
        idle();
        assertEquals(Arrays.asList("cpp_Calljs(5,1)"), Cocos2dxJavascriptJavaBridge.SENT);

        int shown = count("showcount_video");
        config("videoType", 1);
        JsUtil.openAd(6);
        idle();
        assertTrue(sent("cpp_Calljs(6,1)"));
        assertEquals(shown + 1, count("showcount_video"));

        config("videoType", 2);
        JsUtil.openAd(7);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(VivoRewardSplash.class.getName(), intent.getComponent().getClassName());
        ActivityController<VivoRewardSplash> clicked = Robolectric.buildActivity(VivoRewardSplash.class, intent).setup();
        VivoRewardSplash splash = clicked.get();
        idle();
        assertTrue(recorded("demo_splash"));
        assertFalse(sent("cpp_Calljs(7,1)"));
        ViewGroup screen = splash.findViewById(android.R.id.content);
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        assertTrue(sent("cpp_Calljs(7,1)"));
        assertTrue(splash.isFinishing());
        clicked.destroy();
        JsUtil.openAd(8);
        VivoRewardSplash watched = Robolectric.buildActivity(VivoRewardSplash.class, shadowOf(game).getNextStartedActivity()).setup().get();
        idle(5);
        assertTrue(sent("cpp_Calljs(8,1)"));
        assertTrue(watched.isFinishing());

        VivoAdManager.getInstance().refuse("demo_award");
        VivoAdManager.getInstance().refuse("demo_splash");
        for (int type = 0; type < 3; type++) {
            config("videoType", type);
            JsUtil.openAd(10 + type);
            if (type == 2) {
                Robolectric.buildActivity(VivoRewardSplash.class, shadowOf(game).getNextStartedActivity()).setup();
            }
            idle();
            assertTrue("videoType " + type, sent("cpp_Calljs(" + (10 + type) + ",0)"));
            assertFalse(sent("cpp_Calljs(" + (10 + type) + ",1)"));
        }
    }

    @Test
    public void nativeViewShowsAtHeightAndCloses() {
        GameMain game = startGame();
        JsUtil.showNativeView(0.5f);
        idle();
        View view = nativeView(game);
        assertEquals(ScreenUtils.getScreenHeight(game) / 2, ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin);
        idle(1);
        View image = first(view, v -> v instanceof ImageView && ((ImageView) v).getScaleType() == ImageView.ScaleType.CENTER_CROP);
        int[] imageAt = new int[2];
        int[] titleAt = new int[2];
        image.getLocationInWindow(imageAt);
        first(view, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Ad title")).getLocationInWindow(titleAt);
        assertTrue(image.getHeight() > 0 && titleAt[1] >= imageAt[1] + image.getHeight());
        JsUtil.closeNativeView();
        idle();
        assertNull(nativeView(game));
    }

    @Test
    public void nativeViewClosedOrReplacedBeforeItsAdAnswers() throws Exception {
        GameMain game = startGame();
        for (int type = 0; type < 2; type++) {
            config("nativeType", type);
            JsUtil.showNativeView(0.4f);
            JsUtil.closeNativeView();
            idle();
            assertEquals("nativeType " + type, 0, nativeAds(game));

            JsUtil.showNativeView(0.4f);
            JsUtil.showNativeView(0.4f);
            idle();
            assertEquals("nativeType " + type, 1, nativeAds(game));
            JsUtil.closeNativeView();
            assertEquals("nativeType " + type, 0, nativeAds(game));
        }
    }

    @Test
    public void floatIconShownOnlyWhenConfigured() throws Exception {
        assertEquals(1, floatIcons(startGame()));
        assertTrue(recorded("demo_float"));

        setUpGame();
        config("vivo", HttpjsonUtils.getInstance().getObject("vivo").put("floatid", ""));
        assertEquals(0, floatIcons(startGame()));
    }

    @Test
    public void configuredTypeReachesItsAdUtil() throws Exception {
        startGame();
        Object[][] rows = {{"bannerType", 0, 2102, "demo_banner"}, {"bannerType", 1, 2102, "demo_native_banner"},
                {"bannerType", 2, 2102, "demo_template"}, {"spotType", 0, 2000, "demo_spot"},
                {"spotType", 1, 2000, "demo_videospot"}, {"spotType", 2, 2000, "demo_native_spot"},
                {"nativeType", 0, 0, "demo_native"}, {"nativeType", 1, 0, "demo_nat1280"}};
        for (Object[] row : rows) {
            config((String) row[0], row[1]);
            if ((int) row[2] == 0) {
                JsUtil.showNativeView(0.3f);
            } else {
                JsUtil.callAndroid((int) row[2]);
            }
            idle();
            assertTrue(row[0] + " " + row[1], recorded((String) row[3]));
        }
    }

    @Test
    public void refusedAdsRetryAsTheUtilsSay() throws Exception {
        startGame();
        VivoAdManager.getInstance().refuse("demo_banner");
        VivoAdManager.getInstance().refuse("demo_spot");
        JsUtil.callAndroid(2102);
        JsUtil.callAndroid(2000);
        idle();
        long bannerFails = ShadowLog.getLogsForTag("UMGameAgent").stream().filter(l -> l.msg.equals("onEvent ad_Banner_fail")).count();
        long spotFails = ShadowLog.getLogsForTag("UMGameAgent").stream().filter(l -> l.msg.equals("onEvent ad_Spot_fail")).count();
        assertEquals(3, bannerFails);
        assertEquals(4, spotFails);
        assertEquals(0, bannerContainer().getChildCount());
    }
}
