package com.callevex.nativead.vivo;

import android.graphics.Bitmap;

/**
 * 原生广告界面数据
 */
public class VivoUIBean {

	private final String title;
	private final String imgUrl;
	private final Bitmap logo;
	private final String desc;

	public VivoUIBean(String iconUrl, String title, String imgUrl, Bitmap logo, String desc) {
		this.title = title;
		this.imgUrl = imgUrl;
		this.logo = logo;
		this.desc = desc;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public Bitmap getLogo() {
		return logo;
	}

	public String getDesc() {
		return desc;
	}
}
