package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for the vivo ad SDK's UnifiedVivoNativeExpressAd: loadAd() answers on the main looper
 * with onAdReady(VivoNativeExpressView) and then onAdShow(view), or onAdFailed().
 */
public class UnifiedVivoNativeExpressAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.getInstance().load(adParams.getPositionId(), listener::onAdFailed, () -> {
            final VivoNativeExpressView view = new VivoNativeExpressView(activity);
            view.getChildAt(0).setOnClickListener(v -> {
                if (!view.isDestroyed()) {
                    listener.onAdClick(view);
                }
            });
            listener.onAdReady(view);
            handler.post(() -> {
                if (!view.isDestroyed()) {
                    listener.onAdShow(view);
                }
            });
        });
    }
}
