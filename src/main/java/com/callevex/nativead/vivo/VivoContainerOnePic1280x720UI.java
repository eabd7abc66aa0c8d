/*
 * Builds a native ad view. A dimmed FrameLayout root holds a VivoNativeAdContainer, and initView
 * fills that container with a full-size picture that Picasso loads from the bean's image URL, a
 * close button at top right, and an ad label. The label is the bean's logo bitmap at bottom right
 * when one is present, otherwise a small text label at bottom left. Taps on the container and on
 * the close button are passed to the UIListener, and onViewInitSuccess is sent once every child is
 * attached. getNativeAdContainer returns null until initView has run.
 */
package com.callevex.nativead.vivo;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.common.utils.ScreenUtils;
import com.ly.common.view.CloseImageView;
import com.callevex.nativead.common.container.ContainerUI;
import com.callevex.nativead.common.container.UIListener;
import com.squareup.picasso.Picasso;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

/**
 * 自己实现View的UI
 */
public class VivoContainerOnePic1280x720UI extends ContainerUI<VivoUIBean> {


    /**
     * Created anew on each initView call and added to rootView.
     */
    private VivoNativeAdContainer nativeAdContainer;

    public VivoNativeAdContainer getNativeAdContainer() {
        return nativeAdContainer;
    }

    public VivoContainerOnePic1280x720UI(Activity activity, Object tag) {
        super(activity, tag);

        //----初始化----
        rootView = new FrameLayout(activity);
        // ARGB 0x66000000 is black at alpha 0x66 (102 of 255, about 40% opacity), so content
        // behind the ad stays faintly visible.
        rootView.setBackgroundColor(0x66000000);
    }


    @Override
    public void initView(final VivoUIBean uiBean, final UIListener uiListener) {
        //----屏幕尺寸----
        final int width = ScreenUtils.getScreenWidth(activity);
        final int height = ScreenUtils.getScreenHeight(activity);


        nativeAdContainer = new VivoNativeAdContainer(activity);
        // WRAP_CONTENT lets the container take its size from its children.
        rootView.addView(nativeAdContainer, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        //---图片----
        final ImageView replaceImg = new ImageView(activity);
        FrameLayout.LayoutParams replaceImgParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With MATCH_PARENT, CENTER_CROP scales the picture to cover the whole container and trims
        // whatever overflows.
        replaceImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        replaceImg.setLayoutParams(replaceImgParam);
        nativeAdContainer.addView(replaceImg);
        // Picasso loads asynchronously, so the image may appear after the view has already been
        // reported ready.
        Picasso.with(activity).load(uiBean.getImgUrl()).into(replaceImg);

        //----关闭按钮---
        final CloseImageView closeImageView = new CloseImageView(activity, Color.WHITE, 4);
        closeImageView.setBackgroundColor(0x11000000);
        // 5dp padding on each side of the 20dp square leaves a 10dp inner area.
        closeImageView.setPadding(ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5), ScreenUtils.dp2px(activity, 5));

        FrameLayout.LayoutParams closeImageViewLayoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, 20), ScreenUtils.dp2px(activity, 20));
        closeImageViewLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeImageView.setLayoutParams(closeImageViewLayoutParams);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiListener.onClosed();
            }
        });
        // The close button has its own click listener, so taps on it go to onClosed rather than
        // the container's click handler.
        nativeAdContainer.addView(closeImageView);
        //---广告标签----
        ImageView adLabelImg = new ImageView(activity);
        FrameLayout.LayoutParams adLabelImgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adLabelImgParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        adLabelImg.setLayoutParams(adLabelImgParams);

        // A logo bitmap replaces the text label; otherwise the fallback label below is built.
        if(uiBean.getLogo() != null){
            adLabelImg.setImageBitmap(uiBean.getLogo());
            nativeAdContainer.addView(adLabelImg);
        } else {
            TextView adLabelTextView = new TextView(activity);
            adLabelTextView.setGravity(Gravity.CENTER);
            adLabelTextView.setTextSize(10);
            adLabelTextView.setText("广告");
            adLabelTextView.setTextColor(0xffeeeeee);


            adLabelTextView.setBackgroundColor(0x11000000);
            adLabelTextView.setPadding(ScreenUtils.dp2px(activity, 2), ScreenUtils.dp2px(activity, 1), ScreenUtils.dp2px(activity, 2), ScreenUtils.dp2px(activity, 2));

            // Fixed 24x18dp box for the 10sp text, at the opposite bottom corner from the logo
            // placement.
            FrameLayout.LayoutParams adLabelTextViewLayoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, 24), ScreenUtils.dp2px(activity, 18));
            adLabelTextViewLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            adLabelTextView.setLayoutParams(adLabelTextViewLayoutParams);
            nativeAdContainer.addView(adLabelTextView);
        }


        // The picture has no listener of its own, so taps on it reach this container handler and
        // are reported through onClicked.
        nativeAdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiListener != null) {
                    uiListener.onClicked(v);
                }
            }
        });
        //---回调----
        if (uiListener != null) {
            // Sent only after all children are attached.
            uiListener.onViewInitSuccess();
        }
    }


}
