/*
 * Loads a vivo rewarded video and plays it when show() is called. loadVideoAD stores the activity
 * and builds a UnifiedVivoRewardVideoAd for the configured award position. It attaches an ad
 * listener for load, click, show, close and reward events, plus a media listener for playback
 * events. The isvideo flag is shared by both listeners: whichever of onRewardVerify or
 * onVideoCompletion comes first reports onReward, and a later close reports onNoReward only when
 * no reward went out. Requests, shows and clicks are recorded through AdReqUtils and RecordAd.
 */
package com.callevex.video.vivo;

import android.app.Activity;
import android.util.Log;

import com.game.main.CmgameApplication;
import com.callevex.manager.RecordAd;
import com.callevex.sdk.Configure;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.utils.SpUtils;

/**
 * Vivo激励视频加载
 */
public class VivoRewardNewVideoContainer extends VideoContainerImpl {

    /**
     * Null until the first loadVideoAD, so show() does nothing before a load.
     */
    private UnifiedVivoRewardVideoAd vivoVideoAd;
    /**
     * Activity from the latest load; show() plays the ad on it.
     */
    private Activity activity;

    @Override
    public void show() {
        if (vivoVideoAd != null) {
            vivoVideoAd.showAd(activity);
        }
    }
    // 本次广告是否已发放奖励
    private boolean isvideo;
    @Override
    public void loadVideoAD(final Activity activity, final VideoADListener videoADListener) {

        this.activity = activity;
        destroy();
        // Resets the reward flag for each new load, so a reward from an earlier ad does not block
        // this one.
        isvideo = false;

        String posID = Configure.getIdModel("vivo").getAwardid();
        AdParams.Builder builder = new AdParams.Builder(posID);

        UnifiedVivoRewardVideoAdListener rewardListener = new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                Log.d("===lieyou=== ", "video onAdReady");
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.ready);


                // Readiness is forwarded only; playback waits for a separate show() call.
                if (videoADListener!=null)
                    videoADListener.onReady();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e("===lieyou===", "video onAdFailed  " + vivoAdError.toString());
                RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.fail);

                if (videoADListener != null) {
                    // A failed load is reported as onNoReward, the same signal as a close without
                    // reward.
                    videoADListener.onNoReward();
                }
            }

            @Override
            public void onAdClick() {
                Log.d("===lieyou=== ", "video onAdClick");

                AdReqUtils.getInstance().setRecord(AdType.reward,AdType.onclick ,AdType.unknown,null,posID);

            }

            @Override
            public void onAdShow() {

                Log.d("===lieyou=== ", "video onAdShow");

                AdReqUtils.getInstance().setRecord(AdType.reward,AdType.show ,AdType.unknown,null,posID);

            }

            @Override
            public void onAdClose() {
                Log.d("===lieyou=== ", "video onAdClose");

                // Stores "isVideo" = true in shared preferences on every close, whether or not a
                // reward was given.
                SpUtils.put(CmgameApplication.mContext,"isVideo",true);

                // The brace-less outer if covers the whole inner block; completion followed by
                // close gives only onReward, while a close before completion gives onNoReward.
                if (isvideo == false)
                    if (videoADListener != null) {
                        videoADListener.onNoReward();
                }

            }

            @Override
            public void onRewardVerify() {
                Log.d("===lieyou=== ", "video 2onRewardVerify");

                // Either this callback or onVideoCompletion can arrive first; the flag makes sure
                // onReward is reported once per load.
                if (isvideo == false) {
                    if (videoADListener != null)
                        videoADListener.onReward();
                    isvideo = true;
                }

            }
        };
        vivoVideoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), rewardListener);

        vivoVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d("===lieyou=== ", "video 2onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.d("===lieyou=== ", "video 2onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Log.d("===lieyou=== ", "video 2onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.d("===lieyou=== ", "video onVideoError"+vivoAdError.toString());
                // Reports onNoReward and then sets the flag, so a later completion, reward check
                // or close reports nothing more.
                if (videoADListener!=null)
                    videoADListener.onNoReward();
                isvideo = true;
            }

            @Override
            public void onVideoCompletion() {
                Log.d("===lieyou=== ", "video onVideoCompletion");

                if (isvideo == false) {
                    if (videoADListener != null)
                        videoADListener.onReward();
                    isvideo = true;
                }
            }

            @Override
            public void onVideoCached() {
                Log.d("===lieyou=== ", "video onVideoCached");
            }
        });
        // Request records are written right after loadAd() starts, before any result arrives.
        vivoVideoAd.loadAd();


        AdReqUtils.getInstance().setRecord(AdType.reward, AdType.request ,AdType.unknown,null,posID);
        RecordAd.record(activity, RecordAd.Type.Award, RecordAd.Action.req);
    }

    /**
     * The body is empty, so the destroy() call in loadVideoAD leaves the old ad object to be
     * replaced by reassignment.
     */
    @Override
    public void destroy() {
    }
}
