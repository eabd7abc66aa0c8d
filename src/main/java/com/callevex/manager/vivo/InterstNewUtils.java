/*
 * Loads a vivo unified interstitial ad for a given placement id and shows it as soon as the SDK
 * reports it ready. The shared instance keeps a failure count across calls: a shown ad resets it
 * to zero. Each failure while the count is below 3 asks SdkManager to show an interstitial again.
 * Requests, readiness, shows, clicks and failures are recorded with the placement id.
 */
package com.callevex.manager.vivo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.callevex.manager.RecordAd;
import com.callevex.manager.SdkManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

public class InterstNewUtils {
    private Activity activity;
    /**
     * One shared instance; getInstance rebinds it to the latest activity, so the failure count
     * survives across activities.
     */
    private static InterstNewUtils interstUtils;
    /**
     * Failures since the last shown ad; readiness or a new load does not reset it.
     */
    private int errornum = 0;
    private UnifiedVivoInterstitialAd interstitialAd;

    public InterstNewUtils(Activity act) {
        this.activity = act;
    }

    public static InterstNewUtils getInstance(Activity act) {
        if (interstUtils == null) {
            interstUtils = new InterstNewUtils(act);
        }
        interstUtils.activity = act;
        return interstUtils;
    }

    public void setInterst(final String interstAdId) {
        // An empty or null id returns before any request, so nothing is recorded.
        if (TextUtils.isEmpty(interstAdId)) {
            return;
        }
        AdParams.Builder builder = new AdParams.Builder(interstAdId);
        interstitialAd = new UnifiedVivoInterstitialAd(activity,builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdShow() {
                errornum = 0;
                AdReqUtils.getInstance().setRecord(AdType.spot, AdType.show, AdType.unknown, null, interstAdId);
                RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.show);
            }

            @Override
            public void onAdReady() {
                // The ad is shown straight from the ready callback, so callers only call
                // setInterst.
                interstitialAd.showAd();
                RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.ready);
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e("=============","插屏广告错误"+vivoAdError);
                RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.fail);
                // The count is checked before it is incremented, so failures seen at counts 0, 1
                // and 2 each call showSpot, and a fourth one stops until a show resets the count.
                if (errornum < 3) {
                    SdkManager.getInstance().showSpot();
                }
                errornum++;
            }

            @Override
            public void onAdClick() {
                AdReqUtils.getInstance().setRecord(AdType.spot, AdType.onclick, AdType.unknown, null, interstAdId);
                RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.click);
            }
        });
        // Asynchronous; readiness or failure arrives in the listener, after the request has been
        // recorded below.
        interstitialAd.loadAd();
        AdReqUtils.getInstance().setRecord(AdType.spot, AdType.request, AdType.unknown, null, interstAdId);
        RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.req);
    }
}
