package com.callevex.protocol;

import android.content.Context;

import com.xy.utils.SpUtils;

/**
 * 隐私协议同意状态
 */
public class SharedInfoService {

	private static final String KEY_AGREE = "isAgreeProtocol";
	private static SharedInfoService instance;
	private final Context context;

	private SharedInfoService(Context context) {
		this.context = context.getApplicationContext();
	}

	public static SharedInfoService getInstance(Context context) {
		if (instance == null) {
			instance = new SharedInfoService(context);
		}
		return instance;
	}

	public boolean getIsAgreeProtocol() {
		return SpUtils.getBoolean(context, KEY_AGREE);
	}

	public void setIsAgreeProtocl(boolean agree) {
		SpUtils.put(context, KEY_AGREE, agree);
	}
}
