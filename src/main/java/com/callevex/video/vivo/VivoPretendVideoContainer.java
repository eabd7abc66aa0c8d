/*
 * Loading is handed entirely to VivoRewardSplash, which gets the activity and the caller's
 * listener; show and destroy do nothing here.
 */
package com.callevex.video.vivo;

import android.app.Activity;

import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;

/**
 * 用Vivo开屏广告代替激励视频
 */
public class VivoPretendVideoContainer extends VideoContainerImpl {

    @Override
    public void loadVideoAD(final Activity activity, VideoADListener videoADListener) {
        VivoRewardSplash.newVivoRewardSplash(activity,videoADListener);

    }

    /**
     * Empty, since this class keeps no ad object to display.
     */
    @Override
    public void show() {

    }

    @Override
    public void destroy() {

    }
}
