package com.callevex.nativead.common.container;

import android.view.View;

/**
 * 原生广告界面回调
 */
public interface UIListener {

	void onViewInitFailed(String reason);

	void onViewInitSuccess();

	void onClicked(View view);

	void onClosed();
}
