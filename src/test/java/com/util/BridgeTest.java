package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.callevex.protocol.Agreement;
import com.callevex.util.Utils;
import com.game.host.GameServer;
import com.game.main.GameMain;
import com.game.main.GameTestBase;
import com.vivo.mobilead.manager.VivoAdManager;
import com.xy.act.FeedBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

public class BridgeTest extends GameTestBase {

    private GameMain game;

    /** The game screen, its permissions granted so that it starts no permission request. */
    private GameMain start() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return game = startGame();
    }

    private Intent call(int code) {
        JsUtil.callAndroid(code);
        idle();
        return shadowOf(game).getNextStartedActivity();
    }

    private static String market(Intent intent) {
        return intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void bridgeCodesOpenShareMoreRateRandomAppAndAgreements() throws Exception {
        config("moreurl", "https://example.com/more");
        start();
        for (int code : new int[]{1100, 1101}) {
            Intent chooser = call(code);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("示例游戏"));
        }
        assertEquals("https://example.com/more", call(2002).getDataString());
        String store = Intent.ACTION_VIEW + " market://details?id=com.game.main";
        assertEquals(store, market(call(1201)));

        assertNull(call(1202));
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(store, market(shadowOf(game).getNextStartedActivity()));

        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.example.othergame", market(call(2008)));
        for (int code = 2004; code <= 2006; code++) {
            assertNull(call(code));
        }
        assertSame(rate, ShadowDialog.getLatestDialog());

        for (int type = 0; type < 2; type++) {
            Intent agreement = call(1401 + type);
            assertEquals(Agreement.class.getName(), agreement.getComponent().getClassName());
            assertEquals(type, agreement.getIntExtra("type", -1));
        }
    }

    @Test
    public void exitShowsExitAdElseConfirmsOrStaysInGame() throws Exception {
        start();
        Dialog before = ShadowDialog.getLatestDialog();
        call(1301);
        assertTrue(idleUntil(() -> server.requests.stream().anyMatch(r -> r.path.equals("/app/events/adRecord")
                && r.body.contains("\"type\":\"exitad\"") && r.body.contains("\"action\":\"show\""))));
        assertSame(before, ShadowDialog.getLatestDialog());

        VivoAdManager.getInstance().reset();
        call(1302);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(game.isFinishing());

        call(1301);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm != before && confirm.isShowing());
        assertFalse(game.isFinishing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    /** Submits the form; the button ignores clicks within 1 s of the last one, so that time is cleared first. */
    private static void submit(Activity feedback, String text, String phone, String email) throws Exception {
        ((TextView) feedback.findViewById(Utils.getfindId(feedback, "feedback_edit"))).setText(text);
        ((TextView) feedback.findViewById(Utils.getfindId(feedback, "feedback_phone"))).setText(phone);
        ((TextView) feedback.findViewById(Utils.getfindId(feedback, "feedback_email"))).setText(email);
        Field last = com.xy.utils.Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        feedback.findViewById(Utils.getfindId(feedback, "feedback_btn")).performClick();
        idle();
    }

    @Test
    public void feedbackCountsChecksAndPostsTheOpinion() throws Exception {
        start();
        for (int code : new int[]{1110, 1403}) {
            assertEquals(FeedBackActivity.class.getName(), call(code).getComponent().getClassName());
        }
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        TextView size = feedback.findViewById(Utils.getfindId(feedback, "feedback_text_size"));
        submit(feedback, "", "13800000000", "a@b.cn");
        assertEquals("请输入您要反馈的意见", ShadowToast.getTextOfLatestToast());
        assertEquals("0/200", size.getText().toString());
        submit(feedback, "太难了", "", "");
        assertEquals("请输入手机号或者邮箱", ShadowToast.getTextOfLatestToast());
        assertEquals("3/200", size.getText().toString());
        assertFalse(feedback.isFinishing());

        submit(feedback, "太难了", "", "a@b.cn");
        assertTrue(idleUntil(feedback::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<GameServer.Request> sent = server.requests.stream()
                .filter(r -> r.path.equals("/app/feedback/opinion")).collect(Collectors.toList());
        assertEquals(1, sent.size());
        assertEquals("POST", sent.get(0).method);
        assertTrue(sent.get(0).body.contains("\"content\":\"太难了\"")
                && sent.get(0).body.contains("\"phone\":\"\"") && sent.get(0).body.contains("\"mailbox\":\"a@b.cn\""));
    }

    @Test
    public void aboutShowsTheDisclaimer() {
        start();
        JniUtil.call.showAbout();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("免责声明", shadowOf(about).getTitle().toString());
    }

    @Test
    public void rankToastsOnlyWithoutPlayStore() {
        start();
        JniUtil rank = (JniUtil) JniUtil.getOpen();
        rank.jniCallRank(3000, 1, 1, 0);
        idle();
        assertEquals("该版本不支持排行!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        rank.jniCallRank(3000, 1, 1, 0);
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
