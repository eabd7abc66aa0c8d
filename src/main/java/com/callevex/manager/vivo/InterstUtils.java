/*
 * Loads a vivo unified interstitial ad for the given placement id and shows it as soon as the SDK
 * reports it ready. A shared instance keeps a failure count: each shown ad resets it, and each
 * failure while it is below 3 calls SdkManager.showSpot again. Requests, readiness, shows, clicks
 * and failures are recorded with the id, and each show also reports the common view event.
 */
package com.callevex.manager.vivo;

import android.app.Activity;
import android.util.Log;

import com.callevex.manager.RecordAd;
import com.callevex.manager.SdkManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.httpreq.EventTypeEnum;

public class InterstUtils {
    private Activity activity;
    /**
     * One shared instance; getInstance points it at the latest activity while the failure count is
     * kept.
     */
    private static InterstUtils interstUtils;
    /**
     * Failures since the last shown ad; only onAdShow resets it.
     */
    private int errornum = 0;

    public InterstUtils(Activity act) {
        this.activity = act;
    }

    public static InterstUtils getInstance(Activity act) {
        if (interstUtils == null) {
            interstUtils = new InterstUtils(act);
        }
        interstUtils.activity = act;
        return interstUtils;
    }

    private UnifiedVivoInterstitialAd interstitialAd;

    public void setInterst(final String interstAdId) {
        AdParams.Builder builder = new AdParams.Builder(interstAdId);
        interstitialAd = new UnifiedVivoInterstitialAd(activity,builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdShow() {
                errornum = 0;
                AdReqUtils.getInstance().setRecord(AdType.spot, AdType.show, AdType.unknown, null, interstAdId);
                RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.show);
                // Besides the show records, each display also sends the common view event.
                AdReqUtils.getInstance().setCommonEvent(EventTypeEnum.SPOST_VIEW_AD.getType());
            }

            @Override
            public void onAdReady() {
                // Shown directly from the ready callback; no separate show call is needed.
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
                // Example: failures seen at counts 0, 1 and 2 call showSpot; once the count
                // reaches 3, failures are only recorded until an ad is shown.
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
        // Asynchronous; the request is recorded right after starting the load, before any callback
        // fires.
        interstitialAd.loadAd();
        AdReqUtils.getInstance().setRecord(AdType.spot, AdType.request, AdType.unknown, null, interstAdId);
        RecordAd.record(activity, RecordAd.Type.Spot, RecordAd.Action.req);
    }
}
