package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 原生广告界面，子类在 rootView 中搭建
 */
public abstract class ContainerUI<T> {

	protected Activity activity;
	protected Object tag;
	protected ViewGroup rootView;

	public ContainerUI(Activity activity, Object tag) {
		this.activity = activity;
		this.tag = tag;
	}

	public abstract void initView(T uiBean, UIListener uiListener);
}
