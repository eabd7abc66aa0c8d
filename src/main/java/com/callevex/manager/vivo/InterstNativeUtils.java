/*
 * Loads a vivo native ad for an interstitial slot and draws it into a custom overlay that is added
 * on top of the activity's content. setInterstNativadShow stores a list of placement ids and
 * starts a load. Each load takes the next id in round-robin order, or the configured vivo native
 * id when the list is empty. A loaded response is drawn at once or after a configured delay,
 * through the shared handler and runnable. A failure retries with the next id or falls back to
 * SdkManager.showSpot, and destroy clears the overlay and any pending delayed draw before each
 * load, on click and on close.
 */
package com.callevex.manager.vivo;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevex.manager.RecordAd;
import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.httpreq.EventTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class InterstNativeUtils {
    /**
     * One shared instance; getInstance rebinds it to the latest activity, so the id list and
     * counters carry over between activities.
     */
    private static InterstNativeUtils interstUtils;
    private Activity activity;
    public InterstNativeUtils(Activity activity) {
        this.activity = activity;
    }
    public static InterstNativeUtils getInstance(Activity act) {
        if (interstUtils == null) {
            interstUtils = new InterstNativeUtils(act);
        }
        interstUtils.activity = act;
        return interstUtils;
    }
    //原生自渲染

    private VivoNativeAd mVivoNativeAd;
    /**
     * Placement id of the current load, also sent with the request, click and show records.
     */
    private String posID;
    /**
     * Ids rotated through by spotnum; when empty, the configured default native id is used
     * instead.
     */
    private List<String> spotlist = new ArrayList<>();
    /**
     * Number of loads taken from spotlist; it is never reset, so rotation continues across calls
     * and list changes.
     */
    private int spotnum;
    /**
     * Failures since the last successful load; onNoAD uses it to choose between retrying, falling
     * back and stopping.
     */
    private int errornum;

    //插屏原生
    private View nativeview;
    /**
     * Latest loaded response; the delayed runnable reads this field when it runs, so a newer load
     * replaces what it shows.
     */
    private NativeResponse mNativeResponse;

    /**
     * Replaces the id list but keeps spotnum and errornum, so rotation and the failure count
     * continue from their current values.
     */
    public void setInterstNativadShow(List<String> posids) {
        this.spotlist = posids;
        setInterstNativad();
    }
    private void setInterstNativad() {

        // Removes an overlay still on screen and cancels a pending delayed draw before the next
        // request.
        destroy();
        if (spotlist.size() > 0) {
            // Example: with three ids and spotnum 4, index 4 % 3 = 1 is used, and spotnum becomes
            // 5.
            posID = spotlist.get(spotnum%spotlist.size());
            spotnum++;
        } else {
            posID = Configure.getIdModel("vivo").getNativeid();
        }
        // With no usable id nothing is requested and nothing is recorded.
        if (TextUtils.isEmpty(posID)) {
            return;
        }

        final NativeAdParams.Builder builder = new NativeAdParams.Builder(posID);
        mVivoNativeAd = new VivoNativeAd(activity, builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.ready);
                // A successful load resets the failure chain, so later failures start retrying
                // from the beginning again.
                errornum = 0;
                if (!list.isEmpty()) {
                    mNativeResponse = list.get(0);
                    if (null != mNativeResponse) {
                        // Responses whose material mode is 4 are not drawn here.
                        if (4 != mNativeResponse.getMaterialMode()) {
                            // isspotsdelay is passed to postDelayed as milliseconds; values below
                            // 1 draw the ad immediately.
                            int time = Configure.getInt(activity,"isspotsdelay");
                            // Removes earlier posts so that at most one delayed draw is pending.
                            handler.removeCallbacks(runnable);
                            if (time <1) {
                                setNatives(mNativeResponse);
                            } else {
                                handler.postDelayed(runnable, time);
                            }
                        }
                    }
                }
            }
            @Override
            public void onNoAD(AdError adError) {
                Log.e("=============", "原生广告获取失败" + adError.toString());
                errornum++;
                destroy();
                RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.fail);
                // Example with two ids: the first failure reloads with the next id, the second and
                // third call showSpot, and from the fourth on nothing more happens until a load
                // succeeds.
                if (spotlist.size() > 0) {
                    if (errornum < spotlist.size()) {
                        setInterstNativad();
                    } else if (errornum < spotlist.size()+2) {
                        SdkManager.getInstance().showSpot();
                    }
                } else {
                    // Without a list, the first two failures call showSpot and later ones stop.
                    if (errornum < 3) {
                        SdkManager.getInstance().showSpot();
                    }
                }
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
                AdReqUtils.getInstance().setRecord(AdType.nativespot, AdType.onclick, AdType.unknown, null, posID);
                RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.click);
                // A click removes the overlay right away.
                destroy();
            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {
                AdReqUtils.getInstance().setCommonEvent(EventTypeEnum.SPOST_VIEW_AD.getType());
            }
        });
        // Loading is asynchronous; results arrive in the listener above, after the request has
        // been recorded.
        mVivoNativeAd.loadAd();
        AdReqUtils.getInstance().setRecord(AdType.nativespot, AdType.request, AdType.unknown, null, posID);
        RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.req);
    }
    /**
     * Deferred draw posted by onADLoaded; it shows whatever mNativeResponse holds when it runs,
     * not when it was posted.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setNatives(mNativeResponse);
        }
    };
    /**
     * Created on the thread that builds the instance, so posted draws run on that thread's looper.
     */
    Handler handler = new Handler();

    /**
     * Inflates native_lay by resource name, fills in the image, title, description and action
     * label, registers the container with the ad SDK, records the show and adds the view as a
     * full-size overlay.
     */
    private void setNatives(NativeResponse nativeResponse) {
        if (nativeResponse == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Inflated without a parent; its size comes from the params passed to addContentView
        // below.
        nativeview = activity.getLayoutInflater().inflate(Utils.getLayoutId(activity,"native_lay"), null);
        VivoNativeAdContainer adContainer = nativeview.findViewById(Utils.getfindId(activity,"native_vivolay"));
        nativeview.findViewById(Utils.getfindId(activity,"native_lay"));
        ImageView native_close =nativeview.findViewById(Utils.getfindId(activity,"native_close"));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) native_close.getLayoutParams();
        // When spotbtnMode is 1, the close button goes to the left or right edge with equal odds;
        // otherwise it always sits at the right edge.
        if (Configure.getInt(activity, "spotbtnMode") == 1) {
            layoutParams.addRule(new Random().nextInt(2) != 0 ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        native_close.setLayoutParams(layoutParams);
        ImageView native_img =  nativeview.findViewById(Utils.getfindId(activity,"native_img"));
        TextView native_title = nativeview.findViewById(Utils.getfindId(activity,"native_title"));
        TextView native_details = nativeview.findViewById(Utils.getfindId(activity,"native_details"));
        TextView native_comeon = nativeview.findViewById(Utils.getfindId(activity,"native_comeon"));

        // Only the first image URL is loaded; with none, the image view is left as it is.
        if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0)
            Picasso.with(activity).load(nativeResponse.getImgUrl().get(0)).into(native_img);
        native_title.setText(nativeResponse.getTitle() != null ? nativeResponse.getTitle() : "");
        native_details.setText(nativeResponse.getDesc() != null ? nativeResponse.getDesc() : "");
        native_close.setOnClickListener(view->{
            destroy();
        });
        // Action label chosen by app status: 0 gives the install text, 1 the open text, and any
        // other value the details text.
        switch (nativeResponse.getAPPStatus()) {
            case 0:
                native_comeon.setText("点击安装");
                break;
            case 1:
                native_comeon.setText("立即打开");
                break;
            default:
                native_comeon.setText("查看详细");
                break;
        }
        // 根据自定义布局的view register
        nativeResponse.registerView(adContainer, null, null);
        AdReqUtils.getInstance().setRecord(AdType.nativespot, AdType.show, AdType.unknown, null, posID);
        RecordAd.record(activity, RecordAd.Type.SpotNat, RecordAd.Action.show);
        // The overlay sits on top of the existing content; destroy later detaches it through its
        // parent.
        activity.addContentView(nativeview,params);
    }

    /**
     * Draws a video response: inflates layout_stream_video as the ad container, sets the title and
     * action label, adds it at wrap-content size, registers it with the install button and video
     * view, then starts playback.
     */
    private void setVideo(NativeResponse nativeResponse) {
        VivoNativeAdContainer adContainer = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(Utils.getLayoutId(activity,"layout_stream_video"), null);
        NativeVideoView mVideoView = adContainer.findViewById(Utils.getfindId(activity,"nvv_video"));
        Button btnInstall = adContainer.findViewById(Utils.getfindId(activity,"btn_install"));
        TextView tvTitle = adContainer.findViewById(Utils.getfindId(activity,"tv_title"));
        Button native_comeon= adContainer.findViewById(Utils.getfindId(activity,"btn_install"));
        tvTitle.setText(nativeResponse.getTitle());
        switch (nativeResponse.getAPPStatus()) {
            case 0:
                native_comeon.setText("点击安装");
                break;
            case 1:
                native_comeon.setText("立即打开");
                break;
            default:
                native_comeon.setText("查看详细");
                break;
        }
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.addContentView(adContainer, params);
        nativeResponse.registerView(adContainer, btnInstall, mVideoView);
        mVideoView.start();
        mVideoView.setMediaListener(new MediaListener() {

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
    }
    /**
     * Cancels a pending delayed draw, detaches the overlay if it is attached and drops the ad
     * object; mNativeResponse is kept, and with nothing on screen only the handler call and the
     * null assignment take effect.
     */
    public void destroy() {
        handler.removeCallbacks(runnable);
        if (nativeview != null) {
            if (nativeview.getParent() != null)
                ((ViewGroup) nativeview.getParent()).removeView(nativeview);
            nativeview = null;
        }
        mVivoNativeAd = null;
    }
}
