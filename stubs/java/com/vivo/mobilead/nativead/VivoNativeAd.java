package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the vivo ad SDK's VivoNativeAd: loadAd() answers on the main looper with
 * onADLoaded(one response) whose icon and image are the app's own icon resource, or onNoAD().
 */
public class VivoNativeAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final NativeAdParams adParams;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams adParams, NativeAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.getInstance().load(adParams.getPositionId(),
                error -> listener.onNoAD(new AdError(error.getCode(), error.getMsg())), () -> {
            String imageUrl = "android.resource://" + activity.getPackageName() + "/"
                    + activity.getApplicationInfo().icon;
            List<NativeResponse> list = Collections.singletonList(new Response(imageUrl));
            listener.onADLoaded(list);
        });
    }

    private class Response implements NativeResponse {

        private final String imageUrl;

        Response(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public String getTitle() {
            return "Ad title";
        }

        @Override
        public String getDesc() {
            return "Ad description";
        }

        @Override
        public String getIconUrl() {
            return imageUrl;
        }

        @Override
        public List<String> getImgUrl() {
            return Collections.singletonList(imageUrl);
        }

        @Override
        public Bitmap getAdLogo() {
            return null;
        }

        @Override
        public int getMaterialMode() {
            return 0;
        }

        @Override
        public int getAdType() {
            return 2;
        }

        @Override
        public int getAPPStatus() {
            return 0;
        }

        @Override
        public void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
            View.OnClickListener click = v -> listener.onClick(this);
            if (container != null) {
                container.setOnClickListener(click);
            }
            if (clickView != null) {
                clickView.setOnClickListener(click);
            }
            handler.post(() -> listener.onAdShow(this));
        }
    }
}
