package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

/** Stand-in for the vivo ad SDK's NativeResponse: the material of one loaded native ad. */
public interface NativeResponse {

    String getTitle();

    String getDesc();

    String getIconUrl();

    List<String> getImgUrl();

    Bitmap getAdLogo();

    int getMaterialMode();

    int getAdType();

    int getAPPStatus();

    void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView);
}
