package com.game.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.manager.vivo.VivoSplash;
import com.callevex.protocol.MyProtocolDialog;
import com.game.main.GameMain;
import com.util.JniUtil;
import com.util.JsUtil;
import com.xy.utils.AES;
import com.xy.utils.SpUtils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the phone and the Cocos engine, the program's start: stores the config file
 * (-Dhost.config) as the game's config, starts the game server stand-in on the config's rooturl,
 * launches VivoSplash, agrees to the consent dialog (when it shows) as a user would, reaches GameMain,
 * then makes the engine's calls read from a file (-Dhost.calls) and prints each return value and what
 * shows, opening the app's own screens that the game starts.
 * Not a test: the plain test run leaves it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    private GameMain game;
    private Dialog lastDialog;
    private int toasts;
    private int jsSent;
    private String views = "";

    @Test
    public void run() throws Exception {
        String config = read(System.getProperty("host.config", "stubs/host/config.json"));
        GameServer server = new GameServer(new URL(new JSONObject(config).getString("rooturl")).getPort());
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "loginjson", AES.encode(config));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        VivoSplash splash = Robolectric.buildActivity(VivoSplash.class).setup().get();
        System.out.println("activity: VivoSplash");
        show();
        if (lastDialog instanceof MyProtocolDialog) {
            ((AlertDialog) lastDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            System.out.println("> agree");
        }
        idle(6);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("activity: " + next.getComponent().getShortClassName());
        game = Robolectric.buildActivity(GameMain.class, next).setup().get();
        show();

        for (String line : read(System.getProperty("host.calls", "stubs/host/calls.txt")).split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+");
            if (words[0].equals("wait")) {
                idle(Integer.parseInt(words[1]));
            } else {
                Object result = call(words[0], Arrays.copyOfRange(words, 1, words.length));
                if (result != null) {
                    System.out.println("= " + result);
                }
                idle(1);
            }
            show();
        }
        server.stop();
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /** Lets that many seconds of real time pass, the main looper keeping pace and the network's threads answering. */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static Object call(String name, String[] args) throws Exception {
        Class<?> owner = JsUtil.class;
        if (name.startsWith("JniUtil.")) {
            owner = JniUtil.class;
            name = name.substring("JniUtil.".length());
        }
        for (Method method : owner.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name) || types.length != args.length || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = types[i] == int.class ? Integer.valueOf(args[i])
                        : types[i] == float.class ? Float.valueOf(args[i])
                        : types[i] == boolean.class ? Boolean.valueOf(args[i]) : args[i];
            }
            return method.invoke(null, values);
        }
        throw new IllegalArgumentException("no engine call " + name + " with " + args.length + " arguments");
    }

    /** Prints what the game screen shows since the last look; opens the app's own screens it started, as Android would. */
    @SuppressWarnings("unchecked")
    private void show() throws ClassNotFoundException {
        Intent started;
        while (game != null && (started = shadowOf(game).getNextStartedActivity()) != null) {
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            Intent shown = inner == null ? started : inner;
            System.out.println("activity: " + (inner == null ? "" : "chooser ") + (shown.getComponent() != null
                    ? shown.getComponent().getShortClassName() : shown.getAction() + " " + shown.getData())
                    + (shown.getExtras() == null ? "" : " " + shown.getExtras()));
            if (shown.getComponent() != null && shown.getComponent().getPackageName().equals(game.getPackageName())) {
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(shown.getComponent().getClassName()), shown).setup();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            String text = dialog.getClass().getSimpleName();
            if (dialog instanceof AlertDialog) {
                ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
                text += " " + alert.getTitle() + " " + alert.getMessage()
                        + (((AlertDialog) dialog).getListView() == null ? "" : " " + Arrays.toString(alert.getItems()));
            }
            System.out.println("dialog: " + text);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        while (jsSent < Cocos2dxJavascriptJavaBridge.SENT.size()) {
            System.out.println("js: " + Cocos2dxJavascriptJavaBridge.SENT.get(jsSent++));
        }
        if (game != null) {
            String now = describe((ViewGroup) game.findViewById(android.R.id.content));
            if (!now.equals(views)) {
                views = now;
                System.out.println("views: " + now);
            }
        }
    }

    private static String describe(View view) {
        StringBuilder text = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            text.append('[');
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(i == 0 ? "" : " ").append(describe(((ViewGroup) view).getChildAt(i)));
            }
            text.append(']');
        }
        return text.toString();
    }
}
