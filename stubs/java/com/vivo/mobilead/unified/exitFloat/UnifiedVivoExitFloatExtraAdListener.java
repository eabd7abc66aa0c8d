package com.vivo.mobilead.unified.exitFloat;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's UnifiedVivoExitFloatExtraAdListener. */
public interface UnifiedVivoExitFloatExtraAdListener {

    void onAdShow();

    void onAdClick(int position);

    void onAdClose();

    void onAdFailed(VivoAdError vivoAdError);
}
