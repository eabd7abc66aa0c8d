package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's UnifiedVivoRewardVideoAd: loadAd() answers on the main looper with
 * onAdReady() or onAdFailed(); showAd() on a ready ad plays the whole video at once: onAdShow(),
 * onVideoStart(), onVideoCompletion(), onRewardVerify(), onAdClose().
 */
public class UnifiedVivoRewardVideoAd {

    private final AdParams adParams;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        ready = false;
        VivoAdManager.getInstance().load(adParams.getPositionId(), listener::onAdFailed, () -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoCompletion();
        }
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
