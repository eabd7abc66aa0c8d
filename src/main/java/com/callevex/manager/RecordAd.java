package com.callevex.manager;

import android.content.Context;
import android.text.TextUtils;

import com.game.main.CmgameApplication;
import com.umeng.analytics.game.UMGameAgent;
import com.xy.utils.SpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 广告打点：展示次数与友盟事件
 */
public class RecordAd {

	public enum Type {
		Banner, Spot, SpotNat, Award, Splash, ExitAd
	}

	public enum Action {
		req, ready, show, fail, click, close
	}

	public static void record(Context context, Type type, Action action) {
		if (action == Action.show) {
			String key = type == Type.Banner ? "showcount_banner"
					: type == Type.Spot || type == Type.SpotNat ? "showcount_spot"
					: type == Type.Award ? "showcount_video" : null;
			if (key != null) {
				SpUtils.put(context, key, SpUtils.getInt(context, key) + 1);
			}
		}
		UMGameAgent.onEvent(context, "ad_" + type.name() + "_" + action.name());
	}

	public static void setUmEvent(String... params) {
		UMGameAgent.onEvent(CmgameApplication.mContext, TextUtils.join("_", params));
	}

	/**
	 * 游戏传入的事件名与 JSON 参数
	 */
	public static void setUmEventObject(String params, String jsonArgument) {
		Map<String, String> map = new HashMap<>();
		try {
			JSONObject json = new JSONObject(jsonArgument);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, json.optString(key));
			}
		} catch (Exception e) {
		}
		UMGameAgent.onEvent(CmgameApplication.mContext, params, map);
	}
}
