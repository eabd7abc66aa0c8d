package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's VivoNativeExpressView: a FrameLayout holding exactly one
 * (blank) FrameLayout child, the rendered template ad.
 */
public class VivoNativeExpressView extends FrameLayout {

    private MediaListener mediaListener;
    private boolean destroyed;

    public VivoNativeExpressView(Context context) {
        super(context);
        addView(new FrameLayout(context), new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
        destroyed = true;
        mediaListener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    boolean isDestroyed() {
        return destroyed;
    }
}
