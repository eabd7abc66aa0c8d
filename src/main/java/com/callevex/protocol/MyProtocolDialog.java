package com.callevex.protocol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.callevex.util.Utils;
import com.xy.floatview.FloatUtils;

/**
 * 首次启动的用户协议与隐私政策弹窗
 */
public class MyProtocolDialog extends AlertDialog {

	public interface dialogClick {
		void oncancel();

		void sure();
	}

	public MyProtocolDialog(final Activity activity, boolean cancelable, final dialogClick click) {
		super(activity);
		String appName = activity.getString(Utils.getStringId(activity, "app_name"));
		SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + appName + "！我们依据");
		appendLink(text, activity, "《用户协议》", 1);
		text.append("和");
		appendLink(text, activity, "《隐私政策》", 0);
		text.append("为您提供服务，请您仔细阅读，同意后开始游戏。");
		TextView message = new TextView(activity);
		int padding = FloatUtils.dip2px(activity, 20);
		message.setPadding(padding, padding, padding, 0);
		message.setText(text);
		message.setMovementMethod(LinkMovementMethod.getInstance());
		setTitle("用户协议和隐私政策");
		setView(message);
		setCancelable(cancelable);
		setButton(BUTTON_POSITIVE, "同意", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharedInfoService.getInstance(activity).setIsAgreeProtocl(true);
				click.sure();
			}
		});
		setButton(BUTTON_NEGATIVE, "不同意", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				click.oncancel();
			}
		});
	}

	private static void appendLink(SpannableStringBuilder text, final Activity activity, String label, final int type) {
		int start = text.length();
		text.append(label);
		text.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				activity.startActivity(new Intent(activity, Agreement.class).putExtra("type", type));
			}
		}, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
