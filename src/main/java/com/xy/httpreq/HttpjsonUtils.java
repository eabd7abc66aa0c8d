package com.xy.httpreq;

import com.game.main.CmgameApplication;
import com.xy.utils.AES;
import com.xy.utils.SpUtils;
import com.xy.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏配置：内置默认配置（AES），已保存的 loginjson 存在时以它为准，每次读取
 */
public class HttpjsonUtils {

	public static String jsonstr = "pCNJSiijtJGwxiO2LEKTxyfh/gIoaz5cNeNwPDToyDBEPGNRgKBddbmalxifZiPALbu0HWRscl+rMSN/ZwNcxvpAdrdt1AA+CUq2"
			+ "9NbRCOBPgMQ7mnVXbghlc8eA2aF1NqGuj16Yvz8wM/4vf+4haUr+ehqG23HBW6n8zvPzGSoMSAjKCMOSOI7K/uKtArLTeFxjcaWl"
			+ "8I/ssh9J10Pl9x6iQyIdn+GMTf7X4tKwMaT+SG9Uewu17K9AS3CxN+BLRvnRjgzhEglu6nyrInhjAcNc6Tf86wn5MbHfvTLAg/kP"
			+ "R20r3whthgDKSzS3YheKGvaz9yACBVoNV6LDx6zjYAk1U5Jc7+7YXrWyUoXQQYuz12ceydX75kd0V4kuqNB5v57Yw26smFTOzx2b"
			+ "5ABQIrYgL5TKwL0EfLe8Tow/igJeHUIxX3vrHsFxMozA19Zh0b0l8ZE/ogHLwdDcwQQccweS8Sm90N1RyhiGg5mWdP6s0WmIw3YB"
			+ "pU7h+RZbpCFlCxez8s6xnnAU2vEtdaoCMT0SBp0NGUH7e0g7DMFX17z5B57N4vDF7C70acxT5RK4EyO5xyCmGz0dBC6tem1Mw0V4"
			+ "26BhGzaun8DowjAxwMHKqV+M01gN/Q4CO+rGf3+8wIIGF9YXRASk9JOrbZwRsG1vWeITwSdGM8y0eE8NyluvcJAcMiGZoCMZU0IF"
			+ "PHzmzUFIws17h9yRPw8KKQkXuRpIoiykwSfAdAFnIEaBYzX375ZcHGAtJQQe1VKUwlB9pL4BoFYljyKSWAL6eu1podB8ezpjSzrk"
			+ "QFG/rqvTbbE9B/vGT7mOLAZ9+Tqpq5exXNAo+kQGUe8MBdIokkShpAptUYAOEAWvbkD4VlE/+sy3Tm8tQwfCdF99SjiBSswkB+Af"
			+ "dixnwLQ8brRvQPZNXQ==";

	private static HttpjsonUtils httpjsonUtils;

	public static HttpjsonUtils getInstance() {
		if (httpjsonUtils == null) {
			httpjsonUtils = new HttpjsonUtils();
		}
		return httpjsonUtils;
	}

	private JSONObject getJson() {
		String dataString = SpUtils.getStr(CmgameApplication.mContext, "loginjson");
		try {
			return new JSONObject(AES.decode(Utils.isEmpty(dataString) ? jsonstr : dataString));
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	public boolean has(String key) {
		return getJson().has(key);
	}

	public int getInt(String key) {
		return getJson().optInt(key);
	}

	public boolean getBoolean(String key) {
		return getJson().optBoolean(key);
	}

	/**
	 * 开关：1 或 true 为开
	 */
	public boolean isopen(String key) {
		return getBoolean(key) || getInt(key) == 1;
	}

	public String getString(String key) {
		return getJson().optString(key);
	}

	public JSONArray getArray(String key) {
		JSONArray array = getJson().optJSONArray(key);
		return array == null ? new JSONArray() : array;
	}

	public JSONObject getObject(String key) {
		JSONObject object = getJson().optJSONObject(key);
		return object == null ? new JSONObject() : object;
	}
}
