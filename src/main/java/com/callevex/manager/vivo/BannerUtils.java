/*
 * Loads a vivo banner ad for a position id and places it in the caller's container, inside a
 * shared horizontally centred RelativeLayout. setBannerView destroys any previous banner, records
 * a request and starts the load with a 15-second SDK refresh. The listener then fills the
 * container, reports show and click events, and on failure clears the view and retries through
 * SdkManager up to a limit. The singleton keeps the state shared across calls: the current banner,
 * the error counter and the pending-show flag.
 */
package com.callevex.manager.vivo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.callevex.manager.RecordAd;
import com.callevex.manager.SdkManager;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

public class BannerUtils {

    private Activity activity;
    private UnifiedVivoBannerAd mVivoBanner;
    /**
     * Static wrapper created once, with the activity of the first getInstance call; destroy relies
     * on it existing.
     */
    private static RelativeLayout bannerLayout;
    /**
     * Failures since the last show; onAdFailed stops retrying once this reaches 3.
     */
    private int errornum = 0;
    /**
     * Set in onAdReady and cleared on the first onAdShow after it, so each ready ad gives at most
     * one show record.
     */
    private boolean isRequest = false;//加载完成后尚未记录展示

    public static BannerUtils bannerUtils;

    /**
     * Lazily creates the instance and its wrapper layout; later calls only replace the activity.
     */
    public static BannerUtils getInstance(Activity activity) {
        if (bannerUtils == null) {
            bannerUtils = new BannerUtils(activity);
            bannerLayout = new RelativeLayout(activity);
            bannerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        bannerUtils.activity = activity;
        return bannerUtils;
    }


    public BannerUtils(Activity activity) {
        this.activity = activity;
    }

    public void setBannerView(String bannerid, ViewGroup viewGroup) {
        if (TextUtils.isEmpty(bannerid)) {
            return;
        }

        // Destroys the previous banner so that only one SDK banner is live.
        if (mVivoBanner != null) {
            mVivoBanner.destroy();
            mVivoBanner = null;
        }

        RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.req);

        AdParams.Builder builder = new AdParams.Builder(bannerid);
        builder.setRefreshIntervalSeconds(15);
        UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                isRequest = true;
                Log.e("banner", "onAdReady");
                // Both containers are emptied first, so the wrapper holds only the newest view and
                // the caller's group holds only the wrapper.
                bannerLayout.removeAllViews();
                viewGroup.removeAllViews();
                bannerLayout.addView(view);
                viewGroup.addView(bannerLayout);
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.ready);
                AdReqUtils.getInstance().setRecord(AdType.banner, AdType.request, AdType.unknown, null, bannerid);
            }

            @Override
            public void onAdShow() {
                // A show resets the failure count.
                errornum = 0;
                if (isRequest) {
                    isRequest = false;
                    AdReqUtils.getInstance().setRecord(AdType.banner, AdType.show, AdType.unknown, null, bannerid);
                    RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.show);

                }
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e("=============", "Banner广告错误" + vivoAdError);
                // Retries while the count stays below 3: the first and second failures call
                // showBanner again, the third does not, and later failures are not retried until a
                // show resets the count.
                errornum++;
                destroy(viewGroup);
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.fail);
                if (errornum < 3) {
                    SdkManager.getInstance().showBanner();
                }
            }

            @Override
            public void onAdClick() {
                AdReqUtils.getInstance().setRecord(AdType.banner, AdType.onclick, AdType.unknown, null, bannerid);
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.click);
            }
        };
        mVivoBanner = new UnifiedVivoBannerAd(activity, builder.build(), bannerAdListener);
        mVivoBanner.loadAd();
    }

    /**
     * The view must be non-null and getInstance must already have run, since both containers are
     * cleared without checks.
     */
    public void destroy(ViewGroup view) {
        if (mVivoBanner != null) {
            mVivoBanner.destroy();
            mVivoBanner = null;
        }
        bannerLayout.removeAllViews();
        view.removeAllViews();
    }
}
