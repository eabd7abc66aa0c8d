package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's UnifiedVivoBannerAdListener. */
public interface UnifiedVivoBannerAdListener {

    void onAdReady(View view);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(VivoAdError vivoAdError);
}
