/*
 * Loads a vivo floating icon ad for a position id, shows it as soon as it is ready, and records
 * request, show and click events with AdReqUtils. The ad object is kept in a field so that destroy
 * can release it. Each setFloatIcon call replaces that field with a new ad without destroying the
 * previous one.
 */
package com.callevex.manager.vivo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

public class FloatIconUtils {
    public static String TAG = "Vivo_" + BannerUtils.class.getSimpleName();

    private Activity activity;
    private UnifiedVivoFloatIconAd unifiedVivoFloaticonAd;

    public static FloatIconUtils floatIconUtils;

    /**
     * Lazily creates the shared instance and swaps in the given activity on each call.
     */
    public static FloatIconUtils getInstance(Activity activity) {
        if (floatIconUtils == null) {
            floatIconUtils = new FloatIconUtils(activity);
        }
        floatIconUtils.activity = activity;
        return floatIconUtils;
    }


    public FloatIconUtils(Activity activity) {
        this.activity = activity;
    }

    public void setFloatIcon(String posid) {
        // An empty id returns without loading or recording anything.
        if (TextUtils.isEmpty(posid)) {
            return;
        }
        AdParams adParams = new AdParams.Builder(posid).build();
        unifiedVivoFloaticonAd = new UnifiedVivoFloatIconAd(activity, adParams, new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdReady() {
                // Shown right away in the current activity once loaded.
                unifiedVivoFloaticonAd.showAd(activity);
            }

            @Override
            public void onAdShow() {
                AdReqUtils.getInstance().setRecord(AdType.floaticon, AdType.show, AdType.unknown, null, posid);
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {
                AdReqUtils.getInstance().setRecord(AdType.floaticon, AdType.onclick, AdType.unknown, null, posid);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // Failures are only logged; there is no retry.
                Log.e("==============", vivoAdError.toString());
            }
        });
        unifiedVivoFloaticonAd.loadAd();
        // The request is recorded after loadAd starts, whatever the outcome.
        AdReqUtils.getInstance().setRecord(AdType.floaticon, AdType.request, AdType.unknown, null, posid);

    }

    /**
     * Releases the current ad but keeps the field, so repeated calls reach destroy on the same
     * object again.
     */
    public void destroy() {
        if (unifiedVivoFloaticonAd != null) {
            unifiedVivoFloaticonAd.destroy();
        }
    }
}
