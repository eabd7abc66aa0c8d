package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.common.utils.ScreenUtils;

/**
 * 自渲染原生广告容器：把界面放到屏幕的 y（屏高比例）处
 */
public abstract class ContainerNativeCustomImpl {

	protected Object tag;
	protected ContainerUI containerUI;

	public ContainerNativeCustomImpl() {
	}

	public ContainerNativeCustomImpl(Object tag) {
		this.tag = tag;
	}

	public abstract void loadNativeAD(Activity activity, float y, float scale, ADLoadListener adLoadListener);

	public abstract void loadNativeADTemplet1280x720(Activity activity, float y, ADLoadListener adLoadListener);

	protected void addContainer(Activity activity, float y, float scale) {
		containerUI.rootView.setScaleX(scale);
		containerUI.rootView.setScaleY(scale);
		addContainer(activity, y, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	protected void addContainer(Activity activity, float y, FrameLayout.LayoutParams params) {
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		params.topMargin = (int) (ScreenUtils.getScreenHeight(activity) * y);
		activity.addContentView(containerUI.rootView, params);
	}

	protected void callADLoadSuccess(Activity activity, ADLoadListener adLoadListener) {
		if (adLoadListener != null) {
			adLoadListener.onADLoadSuccess();
		}
	}

	public void close() {
		if (containerUI != null && containerUI.rootView.getParent() != null) {
			((ViewGroup) containerUI.rootView.getParent()).removeView(containerUI.rootView);
		}
	}

	/**
	 * 界面留给仍在加载的广告：它的回答还要用到 containerUI
	 */
	public void destroy() {
		close();
	}
}
