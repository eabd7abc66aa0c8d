package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for the vivo ad SDK's UnifiedVivoFloatIconAd: loadAd() answers on the main looper with
 * onAdReady() or onAdFailed(); showAd() adds a small blank icon view to the activity and calls
 * onAdShow(); destroy() removes the icon.
 */
public class UnifiedVivoFloatIconAd {

    private static final int ICON_SIZE_DP = 48;

    private final AdParams adParams;
    private final UnifiedVivoFloatIconAdListener listener;
    private boolean ready;
    private View iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        VivoAdManager.getInstance().load(adParams.getPositionId(), listener::onAdFailed, () -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(Activity activity) {
        if (!ready || iconView != null) {
            return;
        }
        int size = (int) (ICON_SIZE_DP * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        iconView = new View(activity);
        iconView.setOnClickListener(v -> listener.onAdClick());
        activity.addContentView(iconView, params);
        listener.onAdShow();
    }

    public void destroy() {
        ready = false;
        if (iconView != null && iconView.getParent() instanceof ViewGroup) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
        }
        iconView = null;
    }
}
