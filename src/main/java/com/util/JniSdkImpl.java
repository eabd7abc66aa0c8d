/*
 * Binds JniCall to one Activity. jniCall, openAd, the native-view calls and jniCallRank post their
 * work to the UI thread with runOnUiThread before acting. localJniCall maps each action code to a
 * share, rate, banner, interstitial, exit, agreement or feedback screen, and codes it does not
 * match do nothing. The ad overrides forward to the SdkManager singleton.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.callevex.manager.SdkManager;
import com.callevex.protocol.Agreement;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.xy.act.FeedBackActivity;

public class JniSdkImpl extends JniCall {

	/**
	 * The activity serves both as the Context for intents and as the UI thread target, and is held
	 * for the object's lifetime.
	 */
	private Activity activity;

	public JniSdkImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public Activity getAct() {
		return activity;
	}

	@Override
	public void jniCall(final int code) {
		// Posting to the UI thread lets callers on any thread trigger dialogs, views and activity
		// starts, which Android requires on the main thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				localJniCall(code);
			}
		});
	}
	/**
	 * Runs on the caller's thread, so call it only from the UI thread; both ACTION_SHARE and
	 * ACTION_SHARE_SUCCESS open the same share flow.
	 */
	public void localJniCall(final int code) {

		Log.i("Cocos2dJNI", ">>>>>jniCall action:" + code);
		if (JniCall.ACTION_FEEDBACK == code) {
			AppUtil.facebeek(activity);
		} else if (JniCall.ACTION_SHARE == code) {
			Configure.toShare(activity);
		} else if (JniCall.ACTION_SHARE_SUCCESS == code) {
			Configure.toShare(activity);
		} else if (JniCall.ACTION_MORE == code) {
			Configure.toMore(activity);
		} else if (JniCall.ACTION_RATE == code) {
			Configure.toRate(activity, false);
		} else if (JniCall.ACTION_BANNER_HIDE0 == code || JniCall.ACTION_BANNER_HIDE == code) {// 隐藏
			SdkManager.getInstance().closeBanner();
		} else if (JniCall.ACTION_BANNER_SHOW == code) {// 显示
			SdkManager.getInstance().showBanner();
		} else if (JniCall.ACTION_BANNER_SHOW_TOP == code) {// 顶部
			SdkManager.getInstance().showTopBanner();
		} else if (JniCall.ACTION_RATE_SYS == code) {
			Configure.showRate(activity);
		} else if (JniCall.ACTION_TO_WECHAT_AUTO == code || JniCall.ACTION_TO_WECHAT == code
				|| code == JniCall.ACTION_ATTENTION_WECHAT) {
			// 微信相关动作不处理
		} else if (JniCall.ACTION_TO_APP_RANDOM == code) {// 推图标
			Configure.toRandomAdDetail(getAct());
		} else if (JniCall.ACTION_TO_APP == code) {
			JniUtil._callGameStart();
		} else if (JniCall.ACTION_EXIT == code) {// 退出确认框
			Configure.exitAd(activity, false);
		} else if (JniCall.ACTION_EXIT_BACK == code) { // 退出并返回游戏
			Configure.exitAd(activity, true);

		} else if (JniCall.ACTION_AD_PAUSE == code) {// 暂停
			// The pause and result interstitials differ only by the position string passed to
			// showSpot.
			SdkManager.getInstance().showSpot("pause");
		} else if (JniCall.ACTION_AD_RESULT == code) {// 结束
			SdkManager.getInstance().showSpot("result");
		} else if (code == JniCall.ACTION_USER_PR) {// 隐私协议
			// The Agreement screen reads "type": 0 opens the privacy policy and 1 opens the user
			// agreement.
			Intent intent = new Intent(activity, Agreement.class);
			intent.putExtra("type", 0);
			activity.startActivity(intent);
		} else if (code == JniCall.ACTION_USER_PT) {// 用户协议
			Intent intent = new Intent(activity, Agreement.class);
			intent.putExtra("type", 1);
			activity.startActivity(intent);
		} else if (code == JniCall.ACTION_USER_ACTION) {
			// 用户反馈
			activity.startActivity(new Intent(activity, FeedBackActivity.class));
		}
	}

	@Override
	public void openAd(final int pos) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SdkManager.getInstance().showVideo(pos);
			}
		});
	}

	@Override
	public void showNativeView(final float y) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SdkManager.getInstance().showNativeView(y);
			}
		});
	}

	@Override
	public void closeNativeView() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SdkManager.getInstance().closeNativeView();
			}
		});
	}

	@Override
	public void jniCallRank(final int code, final int level, final int score, int time) {
		// Only ACTION_RANKS is handled: it shows a toast when the package com.android.vending is
		// not installed and returns either way, and other codes do nothing.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (code == JniCall.ACTION_RANKS) {
					if(!Utils.isInstalled(activity, "com.android.vending")) {
						Toast.makeText(activity, "该版本不支持排行!", Toast.LENGTH_LONG).show();
					}
					return;
				}

			}
		});
	}

}
