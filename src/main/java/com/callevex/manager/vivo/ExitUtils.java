/*
 * Shows vivo's exit float ad when one is available and records its request, show, close and click
 * events. The caller's OnAdListstener.exit runs when no ad is available or when showing fails; a
 * successful show or a close only records the event and does not call exit.
 */
package com.callevex.manager.vivo;

import android.app.Activity;

import com.callevex.manager.RecordAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdHelper;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloatExtraAdListener;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

public class ExitUtils {

    private Activity activity;
    public static ExitUtils exitUtils;

    public ExitUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Lazily creates the shared instance and swaps in the given activity on each call.
     */
    public static ExitUtils getInstance(Activity activity) {
        if (exitUtils == null) {
            exitUtils = new ExitUtils(activity);
        }
        exitUtils.activity = activity;
        return exitUtils;
    }

    public void showAd(OnAdListstener onAdListstener) {
        // The request is recorded only when an ad is available; otherwise exit runs at once.
        if (UnifiedVivoExitFloadAdHelper.hasAd()) {
            AdReqUtils.getInstance().setRecord(AdType.exitad, AdType.request, AdType.unknown, null, null);
            RecordAd.record(activity, RecordAd.Type.ExitAd, RecordAd.Action.req);
            UnifiedVivoExitFloadAdHelper.showAd(activity, new UnifiedVivoExitFloatExtraAdListener() {
                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    onAdListstener.exit();
                }

                @Override
                public void onAdShow() {
                    AdReqUtils.getInstance().setRecord(AdType.exitad, AdType.show, AdType.unknown, null, null);
                    RecordAd.record(activity, RecordAd.Type.ExitAd, RecordAd.Action.show);

                }

                @Override
                public void onAdClose() {
                    RecordAd.record(activity, RecordAd.Type.ExitAd, RecordAd.Action.close);
                }

                @Override
                public void onAdClick(int i) {
                    AdReqUtils.getInstance().setRecord(AdType.exitad, AdType.onclick, AdType.unknown, null, null);
                    RecordAd.record(activity, RecordAd.Type.ExitAd, RecordAd.Action.click);

                }
            });
        } else {
            onAdListstener.exit();
        }
    }

    /**
     * The single callback the caller supplies to continue exiting when the ad cannot be shown.
     */
    public interface OnAdListstener {
        void exit();
    }

}
