/*
 * Loads a vivo native ad into a 1280x720 container and shows it at a vertical offset y.
 * loadNativeADTemplet1280x720 picks one NativeResponse from the SDK result and turns it into a
 * VivoUIBean. It passes the bean to a VivoContainerOnePic1280x720UI, whose UIListener places the
 * container, reports success and registers the ad view with the SDK. A load error or a failed view
 * setup falls back to loadLy1280x720 with the "vivo" tag. The fields are written by one load call
 * and read later by its asynchronous callbacks, so each load starts with destroy().
 */
package com.callevex.nativead.vivo;

import android.app.Activity;
import android.view.View;

import com.ly.common.utils.LogUtils;
import com.callevex.manager.SdkManager;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeCustomScaleFixedImpl;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.sdk.Configure;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

import java.util.List;

/**
 * Adds vivo loading to a superclass that supplies containerUI, tag and the helpers addContainer,
 * close, callADLoadSuccess and loadLy1280x720.
 */
public class VivoNativeCustomOnePic1280x720Container extends ContainerNativeCustomScaleFixedImpl {

    /**
     * Response chosen in onADLoaded; the view-init and click callbacks read it later.
     */
    private NativeResponse nativeResponse;
    /**
     * Position ID of the current load, reused for every AdReqUtils record it produces.
     */
    private String posID;
    private VivoNativeAd vivoNativeAd;

    public VivoNativeCustomOnePic1280x720Container() {}
    public VivoNativeCustomOnePic1280x720Container(Object ob) {
        super(ob);
    }


    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void loadNativeADTemplet1280x720(final Activity activity, final float y, final ADLoadListener listener) {
        // Runs before containerUI and vivoNativeAd are replaced, so each call starts a fresh load
        // rather than adding to an earlier one.
        destroy();
        containerUI = new VivoContainerOnePic1280x720UI(activity, tag);
        posID = Configure.getIdModel("vivo").getNat1280id();
        // 没有配置1280广告位时使用普通原生广告位
        if (posID == null || "".equals(posID))
           posID = Configure.getIdModel("vivo").getNativeid();
        // Uses whichever position ID survived the fallback above, so a missing 1280 ID still
        // produces a request.
        NativeAdParams.Builder builder = new NativeAdParams.Builder(posID);

        vivoNativeAd = new VivoNativeAd(activity, builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                // An empty list returns here without reporting success and without falling back.
                int size = list.size();
                if (size == 0) {
                    return;
                }
                // Defaults to the first response, then moves to the first one whose getAdType() is
                // 2; for types [1, 2, 2] index 1 wins, and for [1, 3] index 0 stays.
                nativeResponse = list.get(0);
                for (int i = 0; i < size; i++) {
                    if (list.get(i).getAdType() == 2) {
                        nativeResponse = list.get(i);
                        break;
                    }
                }
                // Only a null element in the list can reach this point as null.
                if (nativeResponse == null) {
                    return;
                }
                // Keeps a one-space string when the response has no image URLs, so the bean never
                // gets a null image.
                String imgUrl = " ";
                if (nativeResponse.getImgUrl()!=null && nativeResponse.getImgUrl().size()>0)
                    imgUrl = nativeResponse.getImgUrl().get(0);
                VivoUIBean vivoUIBean = new VivoUIBean(nativeResponse.getIconUrl(),
                        nativeResponse.getTitle(),
                        imgUrl
                        ,nativeResponse.getAdLogo(),nativeResponse.getDesc());

                // The UI reports back through this listener, which decides between showing the ad
                // and falling back.
                containerUI.initView(vivoUIBean, new UIListener() {
                    @Override
                    public void onClosed() {
                        close();
                    }

                    @Override
                    public void onViewInitSuccess() {
                        // The container is placed before success is reported and before the view
                        // is registered, so the listener sees an ad that is already on screen.
                        addContainer(activity, y);
                        callADLoadSuccess(activity, listener);

                        //数据记录和统计，人为拼接的数据
                        AdReqUtils.getInstance().setRecord(AdType.spot1280, AdType.show ,AdType.unknown,null,posID);
                        // The cast holds because containerUI was created as a
                        // VivoContainerOnePic1280x720UI at the start of this load.
                        VivoNativeAdContainer adContainer = ((VivoContainerOnePic1280x720UI)containerUI).getNativeAdContainer();
                        if(adContainer != null){
                            nativeResponse.registerView(adContainer,null,null);
                        }
                    }

                    @Override
                    public void onViewInitFailed(String failedReason) {
                        LogUtils.log("Vivo原生广告加载失败", failedReason);
                        // A view that cannot be built is handled like a missing ad and uses the
                        // same fallback as onNoAD.
                        loadLy1280x720("vivo", activity, tag, y, listener);


                    }

                    @Override
                    public void onClicked(View view) {
                        //点击旁边
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.log("Vivo原生广告加载失败", adError.getErrorCode() + adError.getErrorMsg());
                // Falls back with the original activity, tag, offset and listener, then also asks
                // SdkManager to show a spot ad.
                loadLy1280x720("vivo", activity, tag, y, listener);
                SdkManager.getInstance().showSpot();

            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {
                //曝光回调


            }

            // A click closes the container at once and records the click against the current
            // posID.
            @Override
            public void onClick(NativeResponse nativeResponse) {
                //点击了广告
                close();
                //数据记录和统计，人为拼接的数据
                AdReqUtils.getInstance().setRecord(AdType.spot1280, AdType.onclick ,AdType.unknown,null,posID);
            }
        });
        vivoNativeAd.loadAd();
        // The request is recorded after loadAd() returns, whatever the later load result.
        AdReqUtils.getInstance().setRecord(AdType.spot1280, AdType.request ,AdType.unknown,null,posID);


    }

    /**
     * The x coordinate is dropped; only y reaches the 1280x720 loader.
     */
    @Override
    public void loadNativeAD(Activity activity, float y, float x, final ADLoadListener listener) {
        loadNativeADTemplet1280x720(activity, y, listener);

    }



}
