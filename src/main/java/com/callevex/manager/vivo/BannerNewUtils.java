/*
 * Shows a vivo unified banner ad in a caller-supplied ViewGroup, wrapped in one static
 * RelativeLayout that is reused for each load. setBannerView destroys any previous ad and requests
 * a new one with a 15-second SDK refresh interval. The listener places the returned view, records
 * request, show and click events, and decides what comes next. Clicks and closes post the
 * runnable, which tears the banner down and asks SdkManager.showBanner for a new one.
 */
package com.callevex.manager.vivo;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.callevex.manager.RecordAd;
import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.callevex.video.common.LogUtils;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

public class BannerNewUtils {


    public static BannerNewUtils bannerUtils=null;

    private Activity activity;

    /**
     * Static, and built only when the singleton is first created, so it keeps the first activity
     * as its context and is shared by every later banner.
     */
    private static RelativeLayout bannerLayout;

    private View adView;
    private UnifiedVivoBannerAd mVivoBanner;
    private ViewGroup mviewGroup;

    /**
     * Consecutive failures, reset on each onAdShow.
     */
    private int errornum=0;

    public BannerNewUtils(Activity activity){
        this.activity=activity;
    }

    public static BannerNewUtils getInstance(Activity activity){
        if(bannerUtils==null){
            bannerUtils=new BannerNewUtils(activity);
            bannerLayout = new RelativeLayout(activity);
            bannerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        bannerUtils.activity = activity;
        return bannerUtils;
    }




    public void setBannerView(String bannerid,ViewGroup viewGroup){
        // An empty id returns before anything changes, leaving the current banner in place.
        if(TextUtils.isEmpty(bannerid))return;
        mviewGroup=viewGroup;
        // Only one SDK banner is kept; the previous one is destroyed before its replacement is
        // built.
        if (mVivoBanner != null) {
            mVivoBanner.destroy();
            mVivoBanner = null;
        }

        RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.req);
        AdParams.Builder builder = new AdParams.Builder(bannerid);
        builder.setRefreshIntervalSeconds(15);
        mVivoBanner = new UnifiedVivoBannerAd(activity, builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                // Marks a fresh load so that onAdShow records the show event only once per load.
                isRequest=true;
                adView=view;
                if(adView!=null) {
                    bannerLayout.removeAllViews();
                    viewGroup.removeAllViews();
                    // addView throws IllegalStateException if a view already has a parent; such
                    // errors are only logged, and the ready event below is still recorded.
                    try {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        bannerLayout.addView(adView);
                        viewGroup.addView(bannerLayout, layoutParams);
                    }catch (Exception e){
                        LogUtils.log(e.getMessage());
                    }

                }
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.ready);
                AdReqUtils.getInstance().setRecord(AdType.banner, AdType.request, AdType.unknown,null,bannerid);
            }

            @Override
            public void onAdShow() {
                errornum=0;
                Log.e("BannerNewUtils","onAdShow");
                // Only the first onAdShow after each onAdReady is recorded; later calls just reset
                // errornum.
                if(isRequest){
                    Log.e("BannerNewUtils","onAdShow_2");
                    isRequest=false;
                    AdReqUtils.getInstance().setRecord(AdType.banner, AdType.show, AdType.unknown,null,bannerid);
                    RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.show);
                }
            }

            @Override
            public void onAdClick() {
                AdReqUtils.getInstance().setRecord(AdType.banner, AdType.onclick, AdType.unknown,null,bannerid);
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.click);
                // After a click the banner is removed at once, and the runnable requests a new one
                // after refTime seconds, 30 when the config value is below 1.
                if(mviewGroup!=null){
                    destroy(mviewGroup);
                }

                int refTime= Configure.getInt(activity,"refTime")<1?30: Configure.getInt(activity,"refTime");
                handler.postDelayed(runnable,refTime* 1000);
            }

            @Override
            public void onAdClose() {
                // A close posts the same replacement, with a 15-second default.
                int refTime= Configure.getInt(activity,"refTime")<1?15: Configure.getInt(activity,"refTime");
                if(handler!=null){
                    handler.postDelayed(runnable,refTime* 1000);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e("=============","Banner广告错误"+vivoAdError);
                errornum++;
                // Also destroys the failed SDK ad and cancels any pending runnable; only the first
                // two consecutive failures hand off to SdkManager.showBanner, and a third stops
                // without another request.
                destroy(viewGroup);
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.fail);
                if(errornum<3){
                    SdkManager.getInstance().showBanner();
                }
            }
        });
        mVivoBanner.loadAd();

    }

    /**
     * Field initializers run at construction, so handler is set before any listener or runnable
     * uses it; it posts to the constructing thread's looper.
     */
    Handler handler=new Handler();
    private boolean isRequest=false;
    /**
     * Replacement task posted by onAdClick and onAdClose; it acts only once setBannerView has
     * stored a container.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(handler!=null){
                handler.removeCallbacks(runnable);
            }
            if(mviewGroup!=null){
                destroy(mviewGroup);
                SdkManager.getInstance().showBanner();
            }
        }
    };



    /**
     * Cancels the pending replacement, destroys the SDK ad, then empties the shared wrapper and
     * the given group; a null viewGroup throws NullPointerException at the last step.
     */
    public void destroy(ViewGroup viewGroup) {
        if(handler!=null){
            handler.removeCallbacks(runnable);
        }
        if (mVivoBanner != null) {
            mVivoBanner.destroy();
            mVivoBanner = null;
        }
        adView = null;
        bannerLayout.removeAllViews();
        viewGroup.removeAllViews();
    }


}
