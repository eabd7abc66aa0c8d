/*
 * Loads a vivo native express (template) ad, wraps it in an inflated template layout, places it in
 * a caller-supplied container and reloads it on a timer. setBanner stores the container and
 * position id, clears any previous ad through destroy, posts the refresh runnable and starts a
 * load. The listener's onAdReady then builds the view tree, while onAdClick or the close icon tear
 * it down and ask SdkManager for a new banner after a delay. All timers share one Handler, so
 * destroy's removeCallbacksAndMessages cancels pending refreshes and pending re-shows alike. The
 * shared singleton keeps the activity, container and ad view between these calls.
 */
package com.callevex.manager.vivo;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.callevex.manager.SdkManager;
import com.callevex.protocol.UiHelper;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

import java.lang.reflect.Method;

public class BannerTemplateUtils {

    private Activity activity;
    /**
     * Set in setBanner and only dropped in destroy; loadAd is called on the new instance right
     * after it is built.
     */
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * The view delivered to onAdReady; destroy releases it and nulls it, so a second destroy skips
     * this step.
     */
    private VivoNativeExpressView expressView;
    /**
     * Container given to setBanner; addview puts the template into it, and destroy clears all of
     * its children, not just the ad.
     */
    private ViewGroup mviewGroup;
    /**
     * Starts at 1 and grows once for each ready ad that has children; addview passes the value to
     * the reflective call before this increment.
     */
    private int showcount = 1;
    RelativeLayout relTemplateBanner;
    View adTemplateView;
    /**
     * Position id from setBanner, reused by runnable for reloads and passed to every AdReqUtils
     * record.
     */
    String templateid;
    private int errornum = 0;

    public static BannerTemplateUtils templateUtils;

    /**
     * Lazily creates one shared instance. Each call swaps in the given activity for later
     * inflation, config reads and SDK calls, while the container, ad view and handler stay from
     * earlier calls.
     */
    public static BannerTemplateUtils getInstance(Activity activity) {
        if (templateUtils == null) {
            templateUtils = new BannerTemplateUtils(activity);
        }
        templateUtils.activity = activity;
        return templateUtils;
    }


    public BannerTemplateUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Callbacks for the ad started in setBanner; they drive display, click, close and reporting
     * after the load.
     */
    UnifiedVivoNativeExpressAdListener unifiedVivoNativeExpressAdListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
            // Saved first so that addview's reflective call and destroy both see this ad view.
            expressView = vivoNativeExpressView;
            // Inflated with a null parent; addview supplies the layout params when it attaches the
            // view.
            adTemplateView = LayoutInflater.from(activity).inflate(Utils.getLayoutId(activity, "template_banner"), null);
            relTemplateBanner = adTemplateView.findViewById(Utils.getfindId(activity, "relTemplateBanner"));
            Log.e("BannerTemplateUtils", "===========expressView.getChildCount()==" + expressView.getChildCount());
            LinearLayout nativeCustomLay = adTemplateView.findViewById(Utils.getfindId(activity, "native_custom_lay"));

            // The template goes into the container before the ad is nested inside it, so the ad
            // appears as soon as relTemplateBanner receives it below.
            addview(adTemplateView);
            if (vivoNativeExpressView.getChildCount() > 0) {
                // Banner height in dp comes from config and falls back to 72 when unset or below
                // 1; dpAdapt turns it into the same pixel height that addview computes.
                int bannerh = Configure.getInt(activity, "bannerh") < 1 ? 72 : Configure.getInt(activity, "bannerh");
                int high = com.xy.utils.Utils.dpAdapt(activity, bannerh, 360f);
                // The first child is treated as a FrameLayout: its background is cleared and its
                // own first child is painted white.
                vivoNativeExpressView.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
                if (((FrameLayout) vivoNativeExpressView.getChildAt(0)).getChildCount() > 0) {
                    ((FrameLayout) vivoNativeExpressView.getChildAt(0)).getChildAt(0).setBackgroundColor(Color.WHITE);
                }
                // Pins the ad content to the bottom centre at the computed height, with no margins
                // or padding.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                layoutParams.height = high;
                layoutParams.setMargins(0, 0, 0, 0);
                vivoNativeExpressView.getChildAt(0).setLayoutParams(layoutParams);
                vivoNativeExpressView.getChildAt(0).setPadding(0, 0, 0, 0);
                Log.e("BannerTemplateUtil", "hight=========" + high);
                vivoNativeExpressView.getChildAt(0).setId(10003);

                // Adds a 20dp square close icon to the ad content; gravity RIGHT with no vertical
                // gravity puts it at the top-right corner.
                ImageView closeview = new ImageView(activity);
                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(com.xy.utils.Utils.dip2px(activity, 20f), com.xy.utils.Utils.dip2px(activity, 20f));
                closeParams.gravity = Gravity.RIGHT;
                closeview.setImageResource(Utils.getDrawableId(activity, "gdt_bnclose"));
                ((FrameLayout) vivoNativeExpressView.getChildAt(0)).addView(closeview, closeParams);
                closeview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tears down the ad and cancels the pending refresh runnable, then
                        // schedules a new banner through SdkManager after refTime seconds. The
                        // default here is 15, not the 30 used elsewhere; for example, refTime 20
                        // gives a 20000 ms delay.
                        destroy();
                        int refTime = Configure.getInt(activity, "refTime") < 1 ? 15 : Configure.getInt(activity, "refTime");
                        if (handler != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    destroy();
                                    SdkManager.getInstance().showBanner();
                                }
                            }, refTime * 1000);
                        }
                    }
                });
                // The ad view wraps its width, fills the template's height and is centred
                // horizontally.
                RelativeLayout.LayoutParams expressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                expressParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relTemplateBanner.addView(vivoNativeExpressView, expressParams);

                showcount++;
            }
            // Only video errors are logged; other playback events are ignored.
            vivoNativeExpressView.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoCompletion() {

                }

                @Override
                public void onVideoPlay() {

                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    System.out.println("lieyou======> setTemplate: code:" + vivoAdError.getCode() + "  Msg:" + vivoAdError.getMsg());
                }

                @Override
                public void onVideoCached() {

                }
            });
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // A failed load is only logged; the runnable posted in setBanner is still pending and
            // reloads after refTime.
            Log.e("lieyou======>", vivoAdError.toString() + "==");
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            Log.e("lieyou======>", vivoNativeExpressView.getChildCount() + "==");
            // Records the click, then destroys the clicked view and the whole banner. destroy also
            // cancels the periodic refresh, so the only reload is the SdkManager request posted
            // below, after refTime seconds (default 30).
            AdReqUtils.getInstance().setRecord(AdType.templatebanner, AdType.onclick, AdType.unknown, null, templateid);
            if (vivoNativeExpressView != null) {
                vivoNativeExpressView.destroy();
            }
            destroy();
            int refTime = Configure.getInt(activity, "refTime") < 1 ? 30 : Configure.getInt(activity, "refTime");
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        destroy();
                        SdkManager.getInstance().showBanner();
                    }
                }, refTime * 1000);
            }
        }

        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            Log.e("lieyou======>", "展示==nativetemplate");
            AdReqUtils.getInstance().setRecord(AdType.templatebanner, AdType.show, AdType.unknown, null, templateid);
        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
            // Clears the banner and cancels every pending task, so nothing reloads until setBanner
            // or showBanner is called again.
            destroy();
        }
    };

    /**
     * The no-arg Handler binds to the looper of the thread that creates the instance, so the first
     * getInstance call must run on a thread with a looper; every delayed task here uses it.
     */
    Handler handler = new Handler();
    /**
     * Periodic refresh: re-runs setBanner with the saved container and id, and setBanner posts
     * this runnable again. This gives a reload every refTime seconds until a close, click or ad
     * close cancels it; a null container means setBanner was never called.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e("BannerTemplateUtils", "===========runalbe10");
            if (mviewGroup != null) {
                destroy();
                setBanner(mviewGroup, templateid);
            }
        }
    };

    /**
     * Attaches the given view to the container at the configured banner height: 350dp wide and
     * centred in landscape, full width in portrait. Any exception, including one from a null
     * container, is swallowed.
     */
    private void addview(View adview) {
        int bannerh = Configure.getInt(activity, "bannerh") < 1 ? 72 : Configure.getInt(activity, "bannerh");
        int high = com.xy.utils.Utils.dpAdapt(activity, bannerh, 360f);
        try {
            Log.e("BannerTemplateUtil", high + "" + "brate===" + Configure.isSuperh("brate") + "==" + "showCount==" + showcount + "==bannerh==" + Configure.isSuperh("bannerh") + "adview===");
            RelativeLayout.LayoutParams layoutParams;
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams = new RelativeLayout.LayoutParams(com.xy.utils.Utils.dip2px(activity, 350f), high);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                //横屏
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, high);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                //竖屏
            }
            mviewGroup.addView(adview, layoutParams);
        } catch (Exception e) {
        }

        // Looks up a class and method by name through reflection and calls them with the show
        // count, activity, height, ad view and id. If either is absent, the exception is ignored
        // and nothing more happens.
        try {
            Class<?> mClass = Class.forName("com.callevex.manager.vivo.CCCC");
            Object obj = mClass.newInstance();
            Method method = mClass.getDeclaredMethod("ddd", new Class[]{int.class, Activity.class, int.class, VivoNativeExpressView.class, String.class});
            method.invoke(obj, new Object[]{showcount, activity, high, expressView, templateid});
        } catch (Exception e) {
        }
    }

    /**
     * Entry point for callers. With an empty id the container is left cleared, with no timer and
     * no load.
     */
    public void setBanner(ViewGroup viewGroup, String templateId) {
        this.mviewGroup = viewGroup;
        this.templateid = templateId;
        // Clears any previous ad and pending tasks before the new request, so repeated calls do
        // not stack timers.
        destroy();
        Log.e("BannerTemplateUtils", "templateid===" + templateid);
        if (TextUtils.isEmpty(templateid)) {
            return;
        }
        // Refresh delay in seconds, defaulting to 30 when the config value is unset or below 1; it
        // is multiplied by 1000 for postDelayed.
        int refTime = Configure.getInt(activity, "refTime") < 1 ? 30 : Configure.getInt(activity, "refTime");
        handler.postDelayed(runnable, refTime * 1000);
        AdParams.Builder builder = new AdParams.Builder(templateid);
        builder.setVideoPolicy(1);
        int viewwidth = 0;
        // Requested width: landscape uses screen height divided by 3.5 (1080 gives 308 after
        // truncation), portrait uses the full screen width. A non-positive result leaves the SDK
        // default.
        if (UiHelper.isLandscape(activity)) {
            viewwidth = (int) (UiHelper.getScreenHeight(activity) / 3.5f);
        } else {
            viewwidth = UiHelper.getScreenWidth(activity);
        }
        if (viewwidth > 0) {
            builder.setNativeExpressWidth(viewwidth);
        }
        System.out.println("lieyou======> setTemplate: ");
        nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), unifiedVivoNativeExpressAdListener);
        nativeExpressAd.loadAd();
        // The request is recorded right after loadAd, whether or not the load later succeeds.
        AdReqUtils.getInstance().setRecord(AdType.templatebanner, AdType.request, AdType.unknown, null, templateid);
    }

    /**
     * Every step is null-guarded, so repeated calls just clear again.
     * removeCallbacksAndMessages(null) drops every task on the handler, both refreshes and delayed
     * re-shows.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (expressView != null) {
            expressView.destroy();
            expressView = null;
        }
        if (mviewGroup != null) {
            mviewGroup.removeAllViews();
        }
        if (nativeExpressAd != null) {
            nativeExpressAd = null;
        }
    }
}
