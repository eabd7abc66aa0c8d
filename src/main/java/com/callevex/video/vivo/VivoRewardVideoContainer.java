/*
 * Loads and shows a Vivo reward video through the Vivo unified SDK, reporting each stage to
 * RecordAd, and the request and show also to AdReqUtils. loadVideoAD must run first: it stores the
 * activity and builds the ad that show later displays. Readiness and failure reach the caller
 * through the reward listener, while the reward itself comes from the media listener when playback
 * completes.
 */
package com.callevex.video.vivo;

import android.app.Activity;
import android.util.Log;

import com.callevex.manager.RecordAd;
import com.callevex.sdk.Configure;
import com.callevex.video.common.LogUtils;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

public class VivoRewardVideoContainer extends VideoContainerImpl {

    /**
     * Replaced on every load and null before the first one, which makes show a no-op.
     */
    private UnifiedVivoRewardVideoAd vivoVideoAd;
    /**
     * Activity from the latest load, reused by show to display the ad.
     */
    private Activity activity;
    private static final String TAG = "==RewardVideoContainer==";

    @Override
    public void show() {
        if (vivoVideoAd != null) {
            vivoVideoAd.showAd(activity);
        }
    }

    @Override
    public void loadVideoAD(final Activity activity, final VideoADListener videoADListener) {
        this.activity = activity;
        destroy();
        // Position ID from the vivo config, also sent with the request and show records.
        String posID = Configure.getIdModel("vivo").getAwardid();
        AdParams.Builder builder = new AdParams.Builder(posID);

        UnifiedVivoRewardVideoAdListener rewardListener = new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.ready);

                // Readiness is recorded first, then the caller learns the ad can be shown.
                videoADListener.onReady();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                LogUtils.log("onfaile",vivoAdError.toString());
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.fail);

                if (videoADListener != null) {
                    // A failed load counts as no reward for the caller.
                    videoADListener.onNoReward();
                }
            }

            @Override
            public void onAdShow() {
                // A show is reported both to AdReqUtils and to RecordAd.
                AdReqUtils.getInstance().setRecord(AdType.reward,AdType.show ,AdType.unknown,null,posID);
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.show);

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onRewardVerify() {

            }
        };
        MediaListener mediaListener = new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d("===lieyou=== ", "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.d("===lieyou=== ", "onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Log.d("===lieyou=== ", "onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                //视频播放错误
            }

            @Override
            public void onVideoCompletion() {
                Log.d("===lieyou=== ", "onVideoCompletion");
                // The reward is granted when playback finishes, not from onRewardVerify, which is
                // empty.
                videoADListener.onReward();
            }

            @Override
            public void onVideoCached() {
                //视频缓存完成回调
            }
        };

        vivoVideoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), rewardListener);
        // The media listener is attached before loadAd, so playback events, including the reward,
        // reach it.
        vivoVideoAd.setMediaListener(mediaListener);
        vivoVideoAd.loadAd();

        // The request is recorded right after loadAd is called, whether or not the load later
        // succeeds.
        AdReqUtils.getInstance().setRecord(AdType.reward, AdType.request ,AdType.unknown,null,posID);
        RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.req);
    }

    /**
     * Nothing is released here, so the call from loadVideoAD leaves state unchanged.
     */
    @Override
    public void destroy() {
    }
}
