package com.vivo.mobilead.unified.exitFloat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's UnifiedVivoExitFloadAdHelper: an exit ad is available once the
 * SDK is initialised; showAd() puts a blank ad view on the activity, one at a time, and posts onAdShow().
 * A tap on it is its click, then closes it: the view goes and onAdClose() is called.
 */
public class UnifiedVivoExitFloadAdHelper {

    private static final int CODE_NOT_INIT = 40211;
    private static final int AD_WIDTH_DP = 300;
    private static final int AD_HEIGHT_DP = 250;
    private static final String AD_TAG = "vivo exit ad";

    private UnifiedVivoExitFloadAdHelper() {
    }

    public static boolean hasAd() {
        return VivoAdManager.getInstance().isInit();
    }

    public static void showAd(Activity activity, final UnifiedVivoExitFloatExtraAdListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!hasAd()) {
            handler.post(() -> listener.onAdFailed(new VivoAdError(CODE_NOT_INIT, "SDK not initialised")));
            return;
        }
        if (activity.findViewById(android.R.id.content).findViewWithTag(AD_TAG) != null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (AD_WIDTH_DP * density), (int) (AD_HEIGHT_DP * density), Gravity.CENTER);
        View adView = new View(activity);
        adView.setTag(AD_TAG);
        adView.setOnClickListener(v -> {
            listener.onAdClick(0);
            ((ViewGroup) v.getParent()).removeView(v);
            listener.onAdClose();
        });
        activity.addContentView(adView, params);
        handler.post(listener::onAdShow);
    }
}
