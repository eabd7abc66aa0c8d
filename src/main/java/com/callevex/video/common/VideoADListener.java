package com.callevex.video.common;

/**
 * 激励视频回调
 */
public interface VideoADListener {

	void onReady();

	void onReward();

	void onNoReward();
}
