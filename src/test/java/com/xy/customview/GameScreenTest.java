package com.xy.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.protocol.Agreement;
import com.game.main.GameMain;
import com.game.main.GameTestBase;
import com.util.MyLog;
import com.xy.act.FeedBackActivity;
import com.xy.floatview.AboutDialog;
import com.xy.floatview.MoveView;
import com.xy.utils.SpUtils;
import com.xy.utils.SystemHelper;
import com.xy.utils.ToastUtils;
import com.xy.utils.UIUtils;
import com.xy.utils.XLog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class GameScreenTest extends GameTestBase {

    private static TextView panel(Activity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof LinearLayout && ((LinearLayout) child).getChildAt(0) instanceof TextView) {
                return (TextView) ((LinearLayout) child).getChildAt(0);
            }
        }
        return null;
    }

    private static AlertDialog menu(Activity game, int item) {
        for (int i = 0; i < 6; i++) {
            panel(game).performClick();
        }
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        if (item >= 0) {
            shadowOf(menu).clickOnItem(item);
            idle(1);
        }
        return menu;
    }

    private static List<String> items(AlertDialog dialog) {
        return Arrays.stream(shadowOf(dialog).getItems()).map(CharSequence::toString).collect(Collectors.toList());
    }

    @Test
    public void sixTapsOnThePanelOpenTheMenuAndAuditModeSwitches() {
        GameMain game = startGame();
        for (int i = 0; i < 5; i++) {
            panel(game).performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        AlertDialog menu = menu(game, -1);
        assertEquals(Arrays.asList("审核模式", "接口错误", "参数详情", "清除缓存", "查看版本", "显示区域"), items(menu));

        shadowOf(menu).clickOnItem(0);
        idle(1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask != menu && ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, SpUtils.getInt(app, "inAudits"));
        assertTrue(game.isFinishing());
        assertEquals(8, items(menu(game, -1)).size());
    }

    @Test
    public void menuItemsCopyParamsShowVersionAndClearCache() {
        GameMain game = startGame();
        menu(game, 2);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("demo_media"));
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("demo_media"));

        menu(game, 4);
        assertTrue(items((AlertDialog) ShadowDialog.getLatestDialog()).contains("版本名称：1.0.0"));

        assertFalse(game.isFinishing());
        menu(game, 3);
        assertEquals(0, app.getSharedPreferences("share_data", Context.MODE_PRIVATE).getAll().size());
        assertTrue(game.isFinishing());
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    private static MoveView ball(Activity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        View ball = last instanceof ViewGroup ? ((ViewGroup) last).getChildAt(0) : null;
        return ball instanceof MoveView ? (MoveView) ball : null;
    }

    private List<String> tapMenu(MoveView ball) {
        touch(ball, MotionEvent.ACTION_DOWN, 20, 120);
        touch(ball, MotionEvent.ACTION_UP, 20, 120);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        List<String> entries = new ArrayList<>();
        ViewGroup list = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            entries.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return entries;
    }

    @Test
    public void floatBallMenuOpensAboutDialogWithVersionFeedbackAndAgreements() {
        GameMain game = startGame();
        idle(7);
        assertNull(ball(game));
        idle(1);
        assertEquals(Arrays.asList("关于我们", "更多精彩", "更多游戏"), tapMenu(ball(game)));
        ViewGroup list = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        list.getChildAt(0).performClick();
        idle();
        AboutDialog about = (AboutDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("Versions 1.0.0", ((TextView) about.findViewById(id("dialog_about_version"))).getText().toString());

        about.findViewById(id("dialog_about_feekbace")).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        String[] agreements = {"dialog_about_party", "dialog_about_privacy"};
        for (int type = 0; type < 2; type++) {
            about.findViewById(id(agreements[type])).performClick();
            Intent intent = shadowOf(game).getNextStartedActivity();
            assertEquals(Agreement.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", -1));
        }
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    @Test
    public void floatBallDragsAndSnapsToTheNearerSide() {
        GameMain game = startGame();
        idle(8);
        MoveView ball = ball(game);
        int parentWidth = ((View) ball.getParent()).getWidth();
        float top = ball.getY();
        assertEquals(0f, ball.getX(), 0f);
        touch(ball, MotionEvent.ACTION_DOWN, 20, 120);
        touch(ball, MotionEvent.ACTION_MOVE, parentWidth * 3 / 5, 220);
        touch(ball, MotionEvent.ACTION_UP, parentWidth * 3 / 5, 220);
        idle(1);
        assertEquals(parentWidth - ball.getWidth(), ball.getX(), 0.5f);
        assertEquals(top + 100, ball.getY(), 0.5f);
        assertNull(shadowOf(app).getLatestPopupWindow());

        // a drag along the edge that pauses before the finger lifts is still a drag
        touch(ball, MotionEvent.ACTION_DOWN, parentWidth * 3 / 5, 220);
        touch(ball, MotionEvent.ACTION_MOVE, parentWidth * 3 / 5, 270);
        touch(ball, MotionEvent.ACTION_MOVE, parentWidth * 3 / 5, 270);
        touch(ball, MotionEvent.ACTION_UP, parentWidth * 3 / 5, 270);
        assertEquals(top + 150, ball.getY(), 0.5f);
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void floatMenuAndAboutDialogBelongToTheLatestGameScreen() {
        for (GameMain game : new GameMain[]{startGame(), startGame()}) {
            idle(8);
            tapMenu(ball(game));
            ViewGroup list = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
            assertSame(game, list.getContext());
            list.getChildAt(0).performClick();
            idle();
            AboutDialog about = (AboutDialog) ShadowDialog.getLatestDialog();
            assertSame(game, ((ContextWrapper) about.getContext()).getBaseContext());
            about.dismiss();
        }
    }

    @Test
    public void switchedOffFlagsHideThePanelAndMenuEntries() throws Exception {
        config("isLog", 0);
        config("isOpenMore", 0);
        GameMain game = startGame();
        assertNull(panel(game));
        idle(8);
        assertEquals(Arrays.asList("关于我们", "更多游戏"), tapMenu(ball(game)));
    }

    @Test
    public void utilitiesWorkAsWritten() {
        assertTrue(SystemHelper.appIsExist(app, app.getPackageName()));
        assertFalse(SystemHelper.appIsExist(app, "com.example.absent"));

        View view = new View(app);
        view.setLayoutParams(new LinearLayout.LayoutParams(540, 540));
        UIUtils.doScreenAdaptation(app, view);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        assertEquals(540 * width / 1080, view.getLayoutParams().width);
        assertEquals(540 * width / 1080, view.getLayoutParams().height);

        Bitmap zoomed = UIUtils.zoomImg(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 40, 30);
        assertEquals(40, zoomed.getWidth());
        assertEquals(30, zoomed.getHeight());

        ToastUtils.showShortToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        XLog.i("tag", "message");
        XLog.e("message", 0);
        MyLog.d("", "message");
    }
}
