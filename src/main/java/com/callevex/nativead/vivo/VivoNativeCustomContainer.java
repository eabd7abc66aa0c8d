/*
 * Requests a vivo native ad and turns the chosen response into an on-screen ad through
 * VivoContainerNormalUI. loadNativeAD first clears any previous ad, reads the placement id, starts
 * the request and records it. The SDK listener then picks one response and builds the UI. Once the
 * view is ready, it attaches the view, notifies the ADLoadListener and registers the container
 * with the response. A close from the UI destroys the ad, and an SDK click closes it and records
 * the click.
 */
package com.callevex.nativead.vivo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ly.common.utils.LogUtils;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeCustomImpl;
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
 * 自渲染类，根据平台SDK自定义
 */
public class VivoNativeCustomContainer extends ContainerNativeCustomImpl {

    public VivoNativeCustomContainer(){

    }

    public VivoNativeCustomContainer(Object tag){
        super(tag);
    }

    @Override
    public void destroy() {
        super.destroy();

    }



    private VivoNativeAd vivoNativeAd;
    /**
     * Shared between the load callback and the UI's success callback, so registerView uses the
     * response picked in onADLoaded.
     */
    private NativeResponse nativeResponse;




    @Override
    public void loadNativeAD(final Activity activity, final float y, final float scale, final ADLoadListener adLoadListener){
        // Any previous ad is torn down through destroy() before a new request starts.
        destroy();
        final String posID = Configure.getIdModel("vivo").getNativeid();
        // With no configured id the method returns silently: no request is made, nothing is
        // recorded and the listener gets no callback.
        if(TextUtils.isEmpty(posID)) {
            return;
        }
        NativeAdParams.Builder adParamsBuilder = new NativeAdParams.Builder(posID);
        vivoNativeAd = new VivoNativeAd(activity, adParamsBuilder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> nativeResponses) {
                int size = nativeResponses.size();
                if(size == 0) {
                    return;
                }
                // The first response is the default. The loop below replaces it with the first one
                // whose getAdType() is 2; for types [1, 2, 2] it picks index 1.
                nativeResponse = nativeResponses.get(0);

                // 优先选用类型为2的广告
                for(int i=0; i<size; i++){
                    NativeResponse response = nativeResponses.get(i);
                    int type = response.getAdType();
                    if(type == 2) {
                        nativeResponse = response;
                        break;
                    }
                }

                if(nativeResponse == null) {
                    return;
                }

                String imgUrl = null;
                // Only the first image URL is used. A missing or empty list leaves imgUrl null for
                // the UI.
                if(nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0){
                    imgUrl = nativeResponse.getImgUrl().get(0);
                }
                //设置UI的数据
                VivoUIBean uiBean = new VivoUIBean(nativeResponse.getIconUrl(), nativeResponse.getTitle(),imgUrl,nativeResponse.getAdLogo(),nativeResponse.getDesc());

                //创建UI
                containerUI = new VivoContainerNormalUI(activity, tag);
                //初始化UI
                containerUI.initView(uiBean, new UIListener() {
                    @Override
                    public void onViewInitFailed(String reason) {
                        LogUtils.log("原生广告加载失败",reason);
                    }

                    @Override
                    public void onViewInitSuccess() {

                        AdReqUtils.getInstance().setRecord(com.xy.httpreq.AdType.spot1280, com.xy.httpreq.AdType.show, com.xy.httpreq.AdType.unknown, null,
                                posID);

                        // The order is fixed: the view is added to the activity, then success is
                        // reported, and only then is the container registered, so it is already
                        // attached when registered.
                        addContainer(activity, y, scale);
                        callADLoadSuccess(activity,adLoadListener);
                        VivoNativeAdContainer nativeAdContainer =  ((VivoContainerNormalUI)containerUI).getNativeAdContainer();
                        // The cast relies on containerUI being the VivoContainerNormalUI created
                        // just above.
                        if(nativeAdContainer != null){

                            nativeResponse.registerView(nativeAdContainer, null, null);
                        }
                    }

                    @Override
                    public void onClicked(View v) {



                    }


                    @Override
                    public void onClosed() {

                        destroy();

                    }
                });

            }

            @Override
            public void onNoAD(AdError adError) {
                // A failure is only logged; adLoadListener receives no callback on this path.
                LogUtils.log("原生广告加载失败",adError.getErrorCode()+adError.getErrorMsg());

            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {

            }

            @Override
            public void onClick(NativeResponse nativeResponse) {

                // A click reported by the SDK closes the ad before the click is recorded.
                close();

                AdReqUtils.getInstance().setRecord(com.xy.httpreq.AdType.spot1280, com.xy.httpreq.AdType.onclick, com.xy.httpreq.AdType.unknown, null,
                        posID);
            }
        });
        vivoNativeAd.loadAd();


        // The request is recorded right after loadAd, before any result arrives. The show and
        // click records use the same posID.
        AdReqUtils.getInstance().setRecord(com.xy.httpreq.AdType.spot1280, com.xy.httpreq.AdType.request, com.xy.httpreq.AdType.unknown, null,
                posID);


    }



    @Override
    public void loadNativeADTemplet1280x720(Activity activity, float y, ADLoadListener adLoadListener) {

    }

}
