package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.callevex.manager.vivo.VivoSplash;
import com.callevex.protocol.Agreement;
import com.callevex.protocol.MyProtocolDialog;
import com.callevex.protocol.SharedInfoService;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

public class LaunchTest extends GameTestBase {

    private VivoSplash launch() {
        return Robolectric.buildActivity(VivoSplash.class).setup().get();
    }

    @Test
    public void firstRunAgreeStoresConsentShowsSplashAdThenGame() throws Exception {
        VivoSplash splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyProtocolDialog && dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(SharedInfoService.getInstance(app).getIsAgreeProtocol());
        assertTrue(CmgameApplication.isad && VivoAdManager.getInstance().isInit());
        idle(1);
        assertTrue(server.await("/app/events/adRecord").body.contains("\"advertId\":\"demo_splash\""));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        idle(5);
        assertEquals(GameMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        int dialogs = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeClosesTheApp() {
        VivoSplash splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals("exit 1", exit);
        assertTrue(splash.isFinishing());
        assertFalse(SharedInfoService.getInstance(app).getIsAgreeProtocol());
    }

    @Test
    public void localProtocolSettingSkipsTheDialog() throws Exception {
        config("isprotocol", 1);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(SharedInfoService.getInstance(app).getIsAgreeProtocol());
        assertTrue(CmgameApplication.isad);
    }

    @Test
    public void agreementShowsPolicyOrUserAgreementByType() {
        String[] texts = new String[2];
        for (int type = 0; type < 2; type++) {
            Agreement agreement = Robolectric.buildActivity(Agreement.class,
                    new Intent(app, Agreement.class).putExtra("type", type)).setup().get();
            ScrollView content = (ScrollView) ((ViewGroup) agreement.findViewById(android.R.id.content)).getChildAt(0);
            texts[type] = ((TextView) content.getChildAt(0)).getText().toString();
        }
        assertTrue(texts[0].startsWith("隐私政策"));
        assertTrue(texts[1].startsWith("用户协议"));
        assertNotEquals(texts[0], texts[1]);
    }

    @Test
    public void consentDialogLinksOpenBothAgreements() {
        VivoSplash splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = (TextView) shadowOf(dialog).getView();
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        int types = 0;
        for (ClickableSpan link : links) {
            link.onClick(message);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(Agreement.class.getName(), intent.getComponent().getClassName());
            types |= 1 << intent.getIntExtra("type", -1);
        }
        assertEquals(3, types);
    }
}
