package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

/** Stand-in for the vivo ad SDK's NativeAdListener: callbacks of a self-rendered native ad. */
public interface NativeAdListener {

    void onADLoaded(List<NativeResponse> list);

    void onNoAD(AdError adError);

    void onAdShow(NativeResponse nativeResponse);

    void onClick(NativeResponse nativeResponse);
}
