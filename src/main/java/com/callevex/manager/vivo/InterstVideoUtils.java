package com.callevex.manager.vivo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.httpreq.EventTypeEnum;

/**
 * Video interstitial. Failures are only logged, with no fallback and no RecordAd entries. Tracking
 * goes only through AdReqUtils.
 */
public class InterstVideoUtils {
    public static String TAG = "Vivo_InterstUtils";
    private static InterstVideoUtils interstUtils;
    private Activity activity;
    public InterstVideoUtils(Activity activity) {
        this.activity = activity;
    }
    public static InterstVideoUtils getInstance(Activity act) {
        if (interstUtils == null) {
            interstUtils = new InterstVideoUtils(act);
        }
        interstUtils.activity = act;
        return interstUtils;
    }

    private UnifiedVivoInterstitialAd mUnifiedVivoInterstitialAd;
    private int errornum = 0;

    public void setShowVideo(final String interstAdId) {
        // A null or empty ID returns without creating an ad.
        if (TextUtils.isEmpty(interstAdId)) {
            return;
        }
        AdParams.Builder builder = new AdParams.Builder(interstAdId);
        mUnifiedVivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, builder.build(),new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                // Reads the activity field when ready. A getInstance call with another activity
                // during loading shows the video there.
                mUnifiedVivoInterstitialAd.showVideoAd(activity);
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // No retry or fallback follows a failure.
                Log.e("=======", "视频插屏===" + vivoAdError.toString());
            }

            @Override
            public void onAdClick() {
                AdReqUtils.getInstance().setRecord(AdType.videospot, AdType.onclick, AdType.unknown, null, interstAdId);
            }

            @Override
            public void onAdShow() {
                errornum = 0;
                AdReqUtils.getInstance().setRecord(AdType.videospot, AdType.show, AdType.unknown, null, interstAdId);
                AdReqUtils.getInstance().setCommonEvent(EventTypeEnum.SPOST_VIEW_AD.getType());
            }
        });
        // Attached before loadVideoAd. Every media callback is a no-op.
        mUnifiedVivoInterstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {}


            @Override
            public void onVideoPlay() {}


            @Override
            public void onVideoPause() {}


            @Override
            public void onVideoError(VivoAdError error) {}


            @Override
            public void onVideoCompletion() {}


            @Override
            public void onVideoCached() {}
        });
        mUnifiedVivoInterstitialAd.loadVideoAd();
        AdReqUtils.getInstance().setRecord(AdType.videospot, AdType.request, AdType.unknown, null, interstAdId);
    }
}
