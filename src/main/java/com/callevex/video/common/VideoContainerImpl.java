package com.callevex.video.common;

import android.app.Activity;

/**
 * 激励视频容器
 */
public abstract class VideoContainerImpl {

	public abstract void loadVideoAD(Activity activity, VideoADListener videoADListener);

	public abstract void show();

	public abstract void destroy();
}
