package com.ly.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * 画一个“×”的关闭按钮
 */
public class CloseImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CloseImageView(Context context, int color, int width) {
		super(context);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float right = getWidth() - getPaddingRight();
		float bottom = getHeight() - getPaddingBottom();
		canvas.drawLine(left, top, right, bottom, paint);
		canvas.drawLine(right, top, left, bottom, paint);
	}
}
