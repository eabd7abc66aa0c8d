package com.game.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.util.JniSdkImpl;
import com.util.JniUtil;
import com.util.JsUtil;
import com.xy.customview.ViewUtils;
import com.xy.floatview.FloatUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseMain extends Cocos2dxActivity {

	private static final int REQUEST_SCAN = 1405;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configure.act = this;
		JniUtil.init(new JniSdkImpl(this), savedInstanceState);
		SdkManager.getInstance().init(this);
		ViewUtils.setAuditview(this);
		FloatUtils.addFloat(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		JniUtil.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JniUtil.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JniUtil.onPause();
	}

	@Override
	protected void onDestroy() {
		JniUtil.onFinish();
		super.onDestroy();
	}

	/**
	 * 扫一扫，结果回传游戏
	 */
	public void doScan() {
		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		if (intent.resolveActivity(getPackageManager()) == null) {
			Toast.makeText(this, "未安装扫码应用", Toast.LENGTH_SHORT).show();
			return;
		}
		startActivityForResult(intent, REQUEST_SCAN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SCAN) {
			boolean ok = resultCode == RESULT_OK && data != null;
			JsUtil.callScanResult(ok ? 1 : 0, ok ? data.getStringExtra("SCAN_RESULT") : "");
		}
	}
}
