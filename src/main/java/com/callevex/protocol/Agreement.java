package com.callevex.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xy.floatview.FloatUtils;

/**
 * 协议页：type 0 隐私政策，type 1 用户协议
 */
public class Agreement extends Activity {

	static final String PRIVACY_POLICY = "隐私政策\n\n"
			+ "1. 我们收集的信息：设备型号、系统版本、网络状态、应用版本及游戏进度，用于统计与改进游戏。\n"
			+ "2. 广告：游戏内的广告由 vivo 广告联盟提供，其可能按其隐私政策收集设备信息。\n"
			+ "3. 崩溃信息：游戏异常时会上报崩溃日志，用于修复问题。\n"
			+ "4. 您可以通过游戏内的意见反馈联系我们，查询、更正或删除您的信息。";
	static final String USER_AGREEMENT = "用户协议\n\n"
			+ "1. 本游戏为单机休闲游戏，您可免费下载和使用。\n"
			+ "2. 请合理安排游戏时间，适度游戏益脑，沉迷游戏伤身。\n"
			+ "3. 不得利用本游戏从事违法活动，不得破解、修改游戏程序。\n"
			+ "4. 游戏内容的版权归开发者所有，本协议的解释权归开发者所有。";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean privacy = getIntent().getIntExtra("type", 0) == 0;
		setTitle(privacy ? "隐私政策" : "用户协议");
		TextView text = new TextView(this);
		int padding = FloatUtils.dip2px(this, 16);
		text.setPadding(padding, padding, padding, padding);
		text.setText(privacy ? PRIVACY_POLICY : USER_AGREEMENT);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}
}
