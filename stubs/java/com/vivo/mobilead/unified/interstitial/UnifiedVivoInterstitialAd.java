package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's UnifiedVivoInterstitialAd: loadAd()/loadVideoAd() answer on the
 * main looper with onAdReady() or onAdFailed(); a ready ad shown with showAd()/showVideoAd() calls
 * onAdShow() (and, for the video form, the MediaListener's onVideoStart/onVideoCompletion).
 */
public class UnifiedVivoInterstitialAd {

    private final AdParams adParams;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load();
    }

    public void loadVideoAd() {
        load();
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdShow();
    }

    public void showVideoAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoCompletion();
        }
    }

    private void load() {
        ready = false;
        VivoAdManager.getInstance().load(adParams.getPositionId(), listener::onAdFailed, () -> {
            ready = true;
            listener.onAdReady();
        });
    }
}
