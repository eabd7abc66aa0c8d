/*
 * Rescales view sizes, paddings and margins written for a 1080x1920 design to the real screen, and
 * adds helpers for system bar flags, bitmap scaling and resource id lookup by name. On the first
 * adaptation call the screen size is read once and cached in static fields.
 * doLayoutScreenAdaptation walks a view tree and runs doScreenAdaptation on each child, which
 * scales most values through math by the width ratio. Each resource getter passes a fixed resource
 * type to getId.
 */
package com.xy.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 工具类
 */
public class UIUtils {
	/**
	 * Cached screen size in pixels, where 0 means it has not been read yet. It is filled lazily
	 * and never refreshed, so a later rotation keeps the first values.
	 */
	private static int mCurWidthPixels = 0;
	private static int mCurHeightPixels = 0;
	/**
	 * Reference design size; layout values are taken as pixels on a screen of this size.
	 */
	public static final int DEF_WIDTH = 1080;
	public static final int DEF_HEIGHT = 1920;

	/**
	 * 
	 * @Title: hideBottomUIMenu
	 * @Description: 全屏沉浸
	 * @param activity
	 * @return void
	 */
	public static void hideBottomUIMenu(Activity activity) {
		// Above Honeycomb but below KitKat only the navigation bar is hidden; the inner Honeycomb
		// check always passes at this point.
		if((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) { // lower api
			View v = activity.getWindow().getDecorView();
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
		} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View decorView = activity.getWindow().getDecorView();
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// From KitKat on, sticky immersive mode hides both the status and navigation bars,
				// and they hide again after the user swipes them in.
				int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
				decorView.setSystemUiVisibility(uiOptions);
			}
		}
	}

	/**
	 * 
	 * @Title: setTranslucentNavigation
	 * @Description: 设置透明导航栏
	 * @param activity
	 * @return void
	 */
	@SuppressLint("InlinedApi")
	public static void setTranslucentNavigation(Activity activity) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams localLayoutParams = window.getAttributes();
		// The flag is ORed in, so any window flags already set are kept.
		localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | localLayoutParams.flags);
		window.setAttributes(localLayoutParams);
	}

	/**
	 * 
	 * @Title: doScreenAdaptation
	 * @Description: 屏幕像素自适应方法
	 * @param context
	 * @param view
	 * @return void
	 */
	@SuppressWarnings("deprecation")
	public static void doScreenAdaptation(Context context, View view) {
		if (mCurWidthPixels == 0 || mCurHeightPixels == 0) {
			DisplayMetrics display = new DisplayMetrics();
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(display);
			mCurWidthPixels = display.widthPixels;
			mCurHeightPixels = display.heightPixels;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int width = params.width;
		int height = params.height;
		// Only explicit sizes are scaled; WRAP_CONTENT, MATCH_PARENT and 0 are left as they are.
		// For example, a width of 540 on a 720-wide screen gives 540*720/1080 = 360.
		if (width != ViewGroup.LayoutParams.WRAP_CONTENT
				&& width != ViewGroup.LayoutParams.MATCH_PARENT && width != 0) {
			params.width = (int) ((float) (width * mCurWidthPixels) / DEF_WIDTH);
		}
		if (height != ViewGroup.LayoutParams.WRAP_CONTENT
				&& height != ViewGroup.LayoutParams.MATCH_PARENT && height != 0) {
			// Equal original width and height keep the view square by copying the scaled width.
			// For example, 300x300 on a 1080x2340 screen stays 300x300 instead of getting height
			// 300*2340/1920 = 365.
			if (width == height) {
				params.height = params.width;
			} else {
				params.height = (int) ((float) (height * mCurHeightPixels) / DEF_HEIGHT);
			}
		}
		// Each call rescales the values the view has now, so running adaptation twice on the same
		// view scales it twice.
		view.setLayoutParams(params);
		// getMinimumWidth and getMinimumHeight need API 16, which is why this check is here.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setMinimumWidth(math(view.getMinimumWidth()));
			view.setMinimumHeight(math(view.getMinimumHeight()));
		}
		// All four paddings use the width ratio, including top and bottom.
		view.setPadding(math(view.getPaddingLeft()),
				math(view.getPaddingTop()), math(view.getPaddingRight()),
				math(view.getPaddingBottom()));
		// Margins are scaled only for RelativeLayout and LinearLayout params; other layout params
		// keep their margins.
		if (params instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) params;
			param.leftMargin = math(param.leftMargin);
			param.rightMargin = math(param.rightMargin);
			param.topMargin = math(param.topMargin);
			param.bottomMargin = math(param.bottomMargin);
			view.setLayoutParams(param);
		} else if (params instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) params;
			param.leftMargin = math(param.leftMargin);
			param.rightMargin = math(param.rightMargin);
			param.topMargin = math(param.topMargin);
			param.bottomMargin = math(param.bottomMargin);
			view.setLayoutParams(param);
		}
	}

	/**
	 * 计算当前像素
	 * 
	 * @param srcVal
	 * @return
	 */
	private static int math(int srcVal) {
		// The product is computed in int before the float cast. For example, 30 on a 1440-wide
		// screen gives 30*1440/1080 = 40.
		return (int) ((float) (srcVal * mCurWidthPixels) / DEF_WIDTH);
	}

	/**
	 * 
	 * @Title: doLayoutScreenAdaptation
	 * @Description: 所有子view的像素自适应
	 * @param context
	 * @param vg
	 * @return void
	 */
	public static void doLayoutScreenAdaptation(Context context, ViewGroup vg) {
		// The cache is filled here too, so this method also works when it is the first one called.
		if (mCurWidthPixels == 0 || mCurHeightPixels == 0) {
			DisplayMetrics display = new DisplayMetrics();
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(display);
			mCurWidthPixels = display.widthPixels;
			mCurHeightPixels = display.heightPixels;
		}
		int count = vg.getChildCount();
		// Each child is adapted before its own children; the root vg itself is never adapted.
		for (int i = 0; i < count; i++) {
			View view = vg.getChildAt(i);
			doScreenAdaptation(context, view);
			if (view instanceof ViewGroup) {
				doLayoutScreenAdaptation(context, (ViewGroup) view);
			}
		}
	}

	/**
	 * 对图片进行缩放.
	 * 
	 * @param bit
	 *            原图片
	 * @param dstWidth
	 *            缩放后的宽.
	 * @param dstHeight
	 *            缩放后的高.
	 * @return Bitmap
	 */
	public static Bitmap zoomImg(Bitmap bit, int dstWidth, int dstHeight) {
		int width = bit.getWidth();
		int height = bit.getHeight();
		Matrix matrix = new Matrix();
		// Separate ratios let the aspect ratio change. For example, 200x100 scaled to 100x100
		// gives 0.5 and 1.0.
		float scaleWidth = ((float) dstWidth / width);
		float scaleHeight = ((float) dstHeight / height);
		matrix.postScale(scaleWidth, scaleHeight);
		// 产生缩放后的Bitmap对象
		Bitmap resizeBitmap = Bitmap.createBitmap(bit, 0, 0, width, height,
				matrix, true);
		return resizeBitmap;
	}

	/**
	 * 
	 * @Title: getId
	 * @Description: 获取id
	 * @param val
	 *            R中对应的对象
	 * @param field
	 *            R中对应的对象字段名称
	 * @return int
	 */
	public static int getId(Context ctx, String val, String field) {
		// The field name is passed as the name and val as the type. getIdentifier returns 0 when
		// no such resource exists in this app's package.
		return ctx.getResources().getIdentifier(field, val,
				ctx.getPackageName());
	}

	/**
	 * 
	 * @Title: getDrawableId
	 * @Description: 获取drawable资源
	 * @param ctx
	 * @param resid
	 * @return int
	 */
	public static int getDrawableId(Context ctx, String resid) {
		// Looks up an id by name in the drawable type, for example "icon" for R.drawable.icon.
		return getId(ctx, "drawable", resid);
	}

	/**
	 * 
	 * @Title: getDimenId
	 * @Description: 获取dimen资源
	 * @param ctx
	 * @param resid
	 * @return int
	 */
	public static int getDimenId(Context ctx, String resid) {
		return getId(ctx, "dimen", resid);
	}

	/**
	 * 
	 * @Title: getStyleId
	 * @Description: 获取style资源
	 * @param ctx
	 * @param resid
	 * @return int
	 */
	public static int getStyleId(Context ctx, String resid) {
		return getId(ctx, "style", resid);
	}

	/**
	 * 
	 * @Title: getfindId
	 * @Description: 通过id名称获得id
	 * @param ctx
	 * @param resid
	 * @return int
	 */
	public static int getfindId(Context ctx, String resid) {
		// Finds view ids declared by name, usable with findViewById.
		return getId(ctx, "id", resid);
	}

	public static int getStringId(Context ctx, String resid) {
		return getId(ctx, "string", resid);
	}

	/**
	 * A 0 result means the layout name was not found, and inflating with it would fail.
	 */
	public static int getLayoutId(Context ctx, String resid) {
		return getId(ctx, "layout", resid);
	}

}
