package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's UnifiedVivoSplashAd: loadAd() answers on the main looper with
 * onAdReady(blank view), which the app puts on its screen, then onAdShow(); after a 5 second
 * countdown it calls onAdTimeOver(). Failures go to onAdFailed(); destroy() cancels.
 */
public class UnifiedVivoSplashAd {

    private static final long COUNTDOWN_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams adParams;
    private View adView;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        this.activity = activity;
        this.listener = listener;
        this.adParams = adParams;
    }

    public void loadAd() {
        final VivoAdError error = VivoAdManager.getInstance().checkPosition(adParams.getPositionId());
        handler.post(() -> {
            if (error != null) {
                listener.onAdFailed(error);
            } else {
                show();
            }
        });
    }

    private void show() {
        adView = new View(activity);
        adView.setOnClickListener(v -> listener.onAdClick());
        listener.onAdReady(adView);
        listener.onAdShow();
        handler.postDelayed(listener::onAdTimeOver, COUNTDOWN_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
