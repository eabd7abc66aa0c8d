/*
 * Shows a native banner from the vivo ad SDK inside a caller-supplied ViewGroup and reloads it on
 * a timer, rotating through a list of ad ids. setBannerView stores the container and the id list,
 * then starts setBannerNative. That method clears the container, picks the next id, posts itself
 * again on the handler after the refresh interval, and requests an ad. A loaded response is drawn
 * by setBanner into an inflated layout. A failure either retries with the next id or hands off to
 * SdkManager.showBanner, up to a limit set by a count of consecutive failures.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevex.manager.RecordAd;
import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BannerNativeUtils {

    /**
     * Single shared instance, created lazily by getInstance; every getInstance call replaces the
     * activity it holds.
     */
    public static BannerNativeUtils bannerUtils=null;

    private VivoNativeAd vivoNativeAd;

    private Activity activity;
    private String nativeid;
    private ViewGroup mviewGroup;
    /**
     * bannernum only grows and picks the next id by modulo over bannerlist; errornum counts failed
     * loads since the last successful one and limits the retries in onNoAD.
     */
    private int bannernum,errornum;
    /**
     * Starts empty, so setBannerNative uses the configured vivo id until setBannerView supplies a
     * list; a null list would throw at size().
     */
    private List<String> bannerlist=new ArrayList<>();

    public BannerNativeUtils(Activity activity){
        this.activity=activity;
    }


    public static BannerNativeUtils getInstance(Activity activity){
        if(bannerUtils==null){
            bannerUtils=new BannerNativeUtils(activity);
        }
        bannerUtils.activity=activity;
        return bannerUtils;
    }



    /**
     * Refresh task: it reruns setBannerNative, which posts it again, so reloads repeat every
     * interval until destroy removes it.
     */
    Runnable runnable = () -> setBannerNative();

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * this object.
     */
    Handler handler=new Handler();


    public void setBannerView(ViewGroup viewGroup,List<String> list){
        this.mviewGroup=viewGroup;
        this.bannerlist=list;
        setBannerNative();
    }


    public void setBannerNative(){
        // Removes any pending refresh before a new one is posted below, so at most one is queued,
        // and empties the container while the next ad loads.
        destroy(mviewGroup);
        if(bannerlist.size()>0){
            // Round-robin: with three ids, successive calls use indexes 0, 1, 2, 0, and so on.
            nativeid=bannerlist.get(bannernum%bannerlist.size());
            bannernum++;
        }else{
            nativeid= Configure.getIdModel("vivo").getNativeid();
        }

        // Seconds between reloads, taken from config; 15 when the value is below 1.
        int refTime= Configure.getInt(activity,"refTime")<1?15: Configure.getInt(activity,"refTime");
        // Posted before the id check, so refreshing continues even when no id is available.
        handler.postDelayed(runnable,refTime* 1000);
        if(TextUtils.isEmpty(nativeid))return;

        NativeAdParams.Builder builder = new NativeAdParams.Builder(nativeid);
        vivoNativeAd = new VivoNativeAd(activity, builder.build(), new NativeAdListener() {
            /**
             * 广告数据加载成功回调
             *
             * @param list
             */
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.ready);
                AdReqUtils.getInstance().setRecord(AdType.nativebanner, AdType.request, AdType.unknown,null,nativeid);
                // A successful load resets the failure count, so the retry budget in onNoAD starts
                // over.
                errornum=0;

                if (list.isEmpty()) {
                    return;
                }
                NativeResponse nativeResponse = list.get(0);
                if (nativeResponse == null) {
                    return;
                }
                // Only the first response is used, and one with material mode 4 is not drawn,
                // leaving the container empty until the next refresh.
                if (nativeResponse != null &&nativeResponse.getMaterialMode()!=4) {
                    setBanner(nativeResponse, mviewGroup);
                }
            }

            /**
             * 广告展示回调
             *
             * @param nativeResponse
             */
            @Override
            public void onAdShow(NativeResponse nativeResponse) {
            }

            /**
             * 广告被点击
             *
             * @param nativeResponse
             */
            @Override
            public void onClick(NativeResponse nativeResponse) {
                AdReqUtils.getInstance().setRecord(AdType.nativebanner, AdType.onclick, AdType.unknown,null,nativeid);
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.click);

            }

            /**
             * 广告加载失败
             *
             * @param adError
             */
            @Override
            public void onNoAD(AdError adError) {
                Log.e("=============","原生广告获取失败"+adError.toString());
                errornum++;
                // Also cancels the refresh posted for the failed request; only the retry branch
                // below posts a new one.
                destroy(mviewGroup);
                RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.fail);
                if(bannerlist.size()>0){
                    // With three ids, failures 1 and 2 retry at once with the next id, failures 3
                    // and 4 hand off to SdkManager.showBanner, and from failure 5 on nothing is
                    // requested here, because the refresh was cancelled above.
                    if(errornum<bannerlist.size()){
                        setBannerNative();
                    }else {
                        if(errornum<bannerlist.size()+2) {
                            SdkManager.getInstance().showBanner();
                        }
                    }
                }else {
                    // Without a list, the first two consecutive failures hand off to
                    // SdkManager.showBanner.
                    if(errornum<3){
                        SdkManager.getInstance().showBanner();
                    }
                }
            }
        });
        vivoNativeAd.loadAd();
        RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.req);
    }



    /**
     * Builds the view for one response and swaps it into viewGroup: an inflated native_banner
     * layout sized from config and filled with the first image, the title, the description and a
     * label picked by app status, then bound with registerView; the show is recorded even when
     * viewGroup is null and nothing is displayed.
     */
    private void setBanner(NativeResponse mNativeResponse, ViewGroup viewGroup) {
        int bannerh=Configure.getInt(activity, "bannerh")<1?72: Configure.getInt(activity, "bannerh");
        // Height in dp from config "bannerh", 72 when below 1; the value dpAdapt returns, relative
        // to 360, is used as the layout height.
        int bannerWidth= Utils.dpAdapt(activity,bannerh,360);
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerWidth);
        layoutParams.gravity = Gravity.BOTTOM;

        // The layout and view ids are looked up by resource name through the helper, not through R
        // constants.
        View inflate = activity.getLayoutInflater().inflate(com.callevex.util.Utils.getId(activity,"layout","native_banner"), null);
        VivoNativeAdContainer vivoNativeAdContainer=inflate.findViewById(com.callevex.util.Utils.getfindId(activity,"native_banner_vivolay"));
        ImageView closeView=inflate.findViewById(com.callevex.util.Utils.getfindId(activity,"native_banner_close"));
        // The cast assumes the close view's parent in this layout is a RelativeLayout; otherwise
        // it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParamsClose= (RelativeLayout.LayoutParams) closeView.getLayoutParams();
        layoutParamsClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeView.setLayoutParams(layoutParamsClose);
        closeView.setRotation(90);
        ImageView imageView=inflate.findViewById(com.callevex.util.Utils.getfindId(activity,"native_banner_img"));
        TextView tvTitle=inflate.findViewById(com.callevex.util.Utils.getfindId(activity,"native_banner_title"));
        TextView tvdetails=inflate.findViewById(com.callevex.util.Utils.getfindId(activity,"native_banner_details"));
        TextView tvcomeOn=inflate.findViewById(com.callevex.util.Utils.getfindId(activity,"native_banner_comeon"));
        if (mNativeResponse.getImgUrl()!=null && mNativeResponse.getImgUrl().size()>0){
            Picasso.with(activity).load(mNativeResponse.getImgUrl().get(0)).into(imageView);
        }

        tvTitle.setText(mNativeResponse.getTitle()!=null? mNativeResponse.getTitle():"");
        tvdetails.setText(mNativeResponse.getDesc()!=null? mNativeResponse.getDesc():"");
        // Close only empties the container; the refresh posted by setBannerNative stays queued, so
        // a new banner loads later.
        closeView.setOnClickListener(view -> {
            if(viewGroup!=null){
                viewGroup.removeAllViews();
            }
        });
        int appStatus = mNativeResponse.getAPPStatus();
        // Status 0, status 1 and any other value each select one of three label strings.
        if (appStatus == 0) {
            tvcomeOn.setText(com.callevex.util.Utils.getStringId(activity,"banner_typ1"));
        } else if (appStatus == 1) {
            tvcomeOn.setText(com.callevex.util.Utils.getStringId(activity,"banner_typ2"));
        } else {
            tvcomeOn.setText(com.callevex.util.Utils.getStringId(activity,"banner_typ3"));
        }
        RecordAd.record(activity, RecordAd.Type.Banner, RecordAd.Action.show);
        AdReqUtils.getInstance().setRecord(AdType.nativebanner, AdType.show, AdType.unknown,null,nativeid);
        mNativeResponse.registerView(vivoNativeAdContainer, null, null);
        if(viewGroup!=null){
            viewGroup.removeAllViews();
            viewGroup.addView(inflate,layoutParams);
        }
    }



    /**
     * With a null group, only the refresh is cancelled.
     */
    public void destroy(ViewGroup viewGroup) {
        handler.removeCallbacks(runnable);
        if(viewGroup!=null){
            viewGroup.removeAllViews();
        }
    }





}
