package com.callevex.nativead.common.container;

/**
 * 原生广告加载结果
 */
public interface ADLoadListener {

	void onADLoadSuccess();

	void onADLoadFailed(String reason);
}
