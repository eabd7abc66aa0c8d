/*
 * Builds the on-screen view for a vivo native ad from a VivoUIBean. A white, padded vertical root
 * holds a VivoNativeAdContainer. Inside the container sit a header row (description and close
 * button), a large image and a footer row (logo and title). The constructor only prepares the
 * root; initView fills it and reports through the UIListener. getNativeAdContainer exposes the SDK
 * container after initView so the caller can register it with the ad response.
 */
package com.callevex.nativead.vivo;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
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
public class VivoContainerNormalUI extends ContainerUI<VivoUIBean> {


    /**
     * Created in initView, so getNativeAdContainer returns null until initView has built the tree.
     */
    private VivoNativeAdContainer nativeAdContainer;
    public VivoNativeAdContainer getNativeAdContainer() {
        return nativeAdContainer;
    }
    public VivoContainerNormalUI(Activity activity, Object tag) {
        super(activity, tag);

        //----初始化----
        rootView = new LinearLayout(activity);
        rootView.setBackgroundColor(Color.WHITE);
        ((LinearLayout)rootView).setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtils.dp2px(activity,20);
        // Root padding is 20 dp on the sides and 10 dp at top and bottom. The header width below
        // subtracts the side padding.
        rootView.setPadding(padding,ScreenUtils.dp2px(activity,10),padding,ScreenUtils.dp2px(activity,10));

    }



    @Override
    public void initView(VivoUIBean uiBean, final UIListener uiListener) {
        // Without a listener nothing is built and no callback fires, so the root stays empty.
        if(uiListener== null){
            return;
        }
        //----屏幕尺寸----
        final int width = ScreenUtils.getScreenWidth(activity);
        final int height = ScreenUtils.getScreenHeight(activity);

        nativeAdContainer = new VivoNativeAdContainer(activity);
        // All ad content goes inside the SDK container rather than straight into rootView, so that
        // this container is the single view the caller registers with the ad.
        rootView.addView(nativeAdContainer,new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        nativeAdContainer.addView(contentView);

        //-----头部----
        LinearLayout headView = new LinearLayout(activity);
        headView.setOrientation(LinearLayout.HORIZONTAL);
        headView.setPadding(0,0,0,ScreenUtils.dp2px(activity,5));
        // Header width is the screen width minus the root's left and right padding. For example,
        // on a 1080 px wide screen where 20 dp is 40 px, it is 1000 px.
        LinearLayout.LayoutParams headViewLayoutParams = new LinearLayout.LayoutParams(width - rootView.getPaddingLeft() - rootView.getPaddingRight(), FrameLayout.LayoutParams.WRAP_CONTENT);
        headViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        headView.setLayoutParams(headViewLayoutParams);
        //广告描述
        TextView adDescTextView = new TextView(activity);
        adDescTextView.setTextColor(0xff454545);
        adDescTextView.setTextSize(16);

        adDescTextView.setText(uiBean.getDesc());

        // Zero width with weight 1 lets the description take all the header space left after the
        // close button.
        LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
        descLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        adDescTextView.setLayoutParams(descLayoutParams);
        headView.addView(adDescTextView);
        //关闭按钮
        final CloseImageView closeImageView = new CloseImageView(activity,0xffeeeeee,4);
        // The 10 dp padding on the left, top and bottom sits inside the fixed 26 × 36 dp size set
        // just below.
        closeImageView.setPadding(ScreenUtils.dp2px(activity,10),ScreenUtils.dp2px(activity,10),0,ScreenUtils.dp2px(activity,10));
        LinearLayout.LayoutParams closeLayoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(activity,26),ScreenUtils.dp2px(activity,36));
        closeImageView.setLayoutParams(closeLayoutParams);
        // The close tap is only reported to the listener; removing the view is left to the caller.
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(uiListener!= null){
                  uiListener.onClosed();
              }
            }
        });
        headView.addView(closeImageView);
        contentView.addView(headView);
        //---图片----
        final ImageView replaceImg = new ImageView(activity);
        // The image is 80% of the screen width with a 5:3.6 aspect ratio. On a 1080 px screen that
        // is 864 × 622 px, because 864 × 3.6 / 5 = 622.08, which is truncated.
        LinearLayout.LayoutParams replaceImgParam = new LinearLayout.LayoutParams((int) (width * 0.8), (int) (width * 0.8 * 3.6 / 5));
        replaceImg.setLayoutParams(replaceImgParam);
        // Picasso loads asynchronously, so the picture may appear after onViewInitSuccess has
        // already fired.
        Picasso.with(activity).load(uiBean.getImgUrl()).into(replaceImg);

        replaceImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentView.addView(replaceImg);

        //----底部----
        LinearLayout bottomView = new LinearLayout(activity);
        bottomView.setPadding(0,ScreenUtils.dp2px(activity,10),0,0);
        bottomView.setOrientation(LinearLayout.HORIZONTAL);
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        //-----图标----
        ImageView  iconView = new ImageView(activity);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT));
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView.setPadding(0,0,ScreenUtils.dp2px(activity,10),0);
        // The logo is a ready bitmap from the bean, not loaded from a URL like the main image.
        iconView.setImageBitmap(uiBean.getLogo());
        bottomView.addView(iconView);
        //-----标题-----
        TextView adTitleTextView = new TextView(activity);
        adTitleTextView.setTextColor(0xff454545);
        adTitleTextView.setTextSize(14);
        adTitleTextView.setMaxLines(1);
        adTitleTextView.setGravity(Gravity.CENTER_VERTICAL);

        adTitleTextView.setText(uiBean.getTitle());
        // Zero width with weight 1 makes the single-line title fill the rest of the footer beside
        // the logo.
        adTitleTextView.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1));
        bottomView.addView(adTitleTextView);

        contentView.addView(bottomView);
        // Taps anywhere on the root outside the close button go to onClicked, because the close
        // button has its own listener.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(uiListener!= null){
                  uiListener.onClicked(v);
              }
            }
        });
        //---回调----
        if(uiListener!= null) {
            // Success is reported only after the whole tree is built, and the caller attaches the
            // view at that point.
            uiListener.onViewInitSuccess();
        }
    }
}
