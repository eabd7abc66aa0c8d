package com.callevex.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callevex.manager.vivo.BannerNativeUtils;
import com.callevex.manager.vivo.BannerNewUtils;
import com.callevex.manager.vivo.BannerTemplateUtils;
import com.callevex.manager.vivo.FloatIconUtils;
import com.callevex.manager.vivo.InterstNativeUtils;
import com.callevex.manager.vivo.InterstNewUtils;
import com.callevex.manager.vivo.InterstVideoUtils;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeCustomImpl;
import com.callevex.nativead.vivo.VivoNativeCustomContainer;
import com.callevex.nativead.vivo.VivoNativeCustomOnePic1280x720Container;
import com.callevex.sdk.Configure;
import com.callevex.video.common.LogUtils;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;
import com.callevex.video.vivo.VivoPretendVideoContainer;
import com.callevex.video.vivo.VivoRewardNewVideoContainer;
import com.callevex.video.vivo.VivoRewardVideoContainer;
import com.util.JsUtil;
import com.xy.httpreq.HttpjsonUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告入口：按配置的类型选择 banner、插屏、激励视频、原生
 */
public class SdkManager {

	private static SdkManager sdkManager;
	private Activity activity;
	private FrameLayout bannerContainer;
	private ContainerNativeCustomImpl nativeContainer;

	public static SdkManager getInstance() {
		if (sdkManager == null) {
			sdkManager = new SdkManager();
		}
		return sdkManager;
	}

	public void init(Activity activity) {
		this.activity = activity;
		bannerContainer = new FrameLayout(activity);
		activity.addContentView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		FloatIconUtils.getInstance(activity).setFloatIcon(Configure.getIdModel("vivo").getFloatid());
	}

	private static List<String> getList(String key) {
		JSONArray array = HttpjsonUtils.getInstance().getArray(key);
		List<String> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}

	public void showBanner() {
		showBanner(Gravity.BOTTOM);
	}

	private void showBanner(int gravity) {
		setBannerGravity(gravity);
		switch (Configure.getInt(activity, "bannerType")) {
			case 1:
				BannerNativeUtils.getInstance(activity).setBannerView(bannerContainer, getList("bannerlist"));
				break;
			case 2:
				BannerTemplateUtils.getInstance(activity).setBanner(bannerContainer, Configure.getIdModel("vivo").getTemplateid());
				break;
			default:
				BannerNewUtils.getInstance(activity).setBannerView(Configure.getIdModel("vivo").getBannerid(), bannerContainer);
				break;
		}
	}

	/**
	 * 顶部 banner，隐藏后回到底部
	 */
	public void showTopBanner() {
		showBanner(Gravity.TOP);
	}

	private void setBannerGravity(int gravity) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
		params.gravity = gravity;
		bannerContainer.setLayoutParams(params);
	}

	public void closeBanner() {
		switch (Configure.getInt(activity, "bannerType")) {
			case 1:
				BannerNativeUtils.getInstance(activity).destroy(bannerContainer);
				break;
			case 2:
				BannerTemplateUtils.getInstance(activity).destroy();
				break;
			default:
				BannerNewUtils.getInstance(activity).destroy(bannerContainer);
				break;
		}
		setBannerGravity(Gravity.BOTTOM);
	}

	public void showSpot() {
		switch (Configure.getInt(activity, "spotType")) {
			case 1:
				InterstVideoUtils.getInstance(activity).setShowVideo(Configure.getIdModel("vivo").getVideospotid());
				break;
			case 2:
				InterstNativeUtils.getInstance(activity).setInterstNativadShow(getList("spotlist"));
				break;
			default:
				InterstNewUtils.getInstance(activity).setInterst(Configure.getIdModel("vivo").getSpotid());
				break;
		}
	}

	public void showSpot(String location) {
		LogUtils.log("showSpot:" + location);
		showSpot();
	}

	/**
	 * 激励视频，结果以 cpp_Calljs(pos, 1/0) 回传游戏
	 */
	public void showVideo(final int pos) {
		final VideoContainerImpl container;
		switch (Configure.getInt(activity, "videoType")) {
			case 1:
				container = new VivoRewardVideoContainer();
				break;
			case 2:
				container = new VivoPretendVideoContainer();
				break;
			default:
				container = new VivoRewardNewVideoContainer();
				break;
		}
		container.loadVideoAD(activity, new VideoADListener() {
			@Override
			public void onReady() {
				container.show();
			}

			@Override
			public void onReward() {
				JsUtil.callJs(pos, 1);
			}

			@Override
			public void onNoReward() {
				JsUtil.callJs(pos, 0);
			}
		});
	}

	public void showNativeView(float y) {
		closeNativeView();
		nativeContainer = Configure.getInt(activity, "nativeType") == 1
				? new VivoNativeCustomOnePic1280x720Container() : new VivoNativeCustomContainer();
		final ContainerNativeCustomImpl container = nativeContainer;
		container.loadNativeAD(activity, y, 1f, new ADLoadListener() {
			@Override
			public void onADLoadSuccess() {
				// 广告返回前已关闭：移除刚放上的界面
				if (container != nativeContainer) {
					container.destroy();
				}
			}

			@Override
			public void onADLoadFailed(String reason) {
			}
		});
	}

	public void closeNativeView() {
		if (nativeContainer != null) {
			nativeContainer.destroy();
			nativeContainer = null;
		}
	}
}
