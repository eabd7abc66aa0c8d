package com.callevex.nativead.common.container;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ly.common.utils.ScreenUtils;

/**
 * 固定 1280x720 比例的原生广告容器，宽度为屏宽
 */
public abstract class ContainerNativeCustomScaleFixedImpl extends ContainerNativeCustomImpl {

	public ContainerNativeCustomScaleFixedImpl() {
	}

	public ContainerNativeCustomScaleFixedImpl(Object tag) {
		super(tag);
	}

	protected void addContainer(Activity activity, float y) {
		int width = ScreenUtils.getScreenWidth(activity);
		addContainer(activity, y, new FrameLayout.LayoutParams(width, width * 720 / 1280));
	}

	/**
	 * 自有 1280x720 广告：本包没有自有广告源，告知加载失败
	 */
	protected void loadLy1280x720(String platform, Activity activity, Object tag, float y, ADLoadListener adLoadListener) {
		if (adLoadListener != null) {
			adLoadListener.onADLoadFailed(platform + " 1280x720 load failed");
		}
	}
}
