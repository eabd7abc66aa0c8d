package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's UnifiedVivoBannerAd: loadAd() answers on the main looper with
 * onAdReady(blank view) and then onAdShow(), or onAdFailed(); destroy() stops further callbacks.
 */
public class UnifiedVivoBannerAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        final VivoAdError error = VivoAdManager.getInstance().checkPosition(adParams.getPositionId());
        handler.post(() -> {
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            View view = new View(activity);
            view.setOnClickListener(v -> {
                if (!destroyed) {
                    listener.onAdClick();
                }
            });
            listener.onAdReady(view);
            if (!destroyed) {
                handler.post(listener::onAdShow);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
