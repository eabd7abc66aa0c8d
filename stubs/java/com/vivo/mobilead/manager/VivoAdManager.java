package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Stand-in for the vivo ad SDK's VivoAdManager: remembers whether the SDK was initialised
 * and which position ids a test asked it to refuse. Nothing is refused unless refuse() is called.
 */
public class VivoAdManager {

    private static final String TAG = "VivoAdManager";

    private static final int CODE_NOT_INIT = 40211;
    private static final int CODE_NO_POSITION = 40212;
    private static final int CODE_NO_AD = 40218;

    private static VivoAdManager instance;

    private final Set<String> refused = new HashSet<>();
    private boolean initialised;

    public static synchronized VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    /** Initialises the SDK; succeeds for any non-empty media id. */
    public synchronized void init(Application application, String mediaId) {
        if (mediaId == null || mediaId.isEmpty()) {
            Log.w(TAG, "init failed: empty media id");
            return;
        }
        initialised = true;
    }

    public synchronized boolean isInit() {
        return initialised;
    }

    /** Test hook: every later load for this position id fails. */
    public synchronized void refuse(String positionId) {
        refused.add(positionId);
    }

    /** Test hook: forgets the init and all refused position ids. */
    public synchronized void reset() {
        refused.clear();
        initialised = false;
    }

    /** A load as the stand-in answers it: judged now, answered on the main looper with ready or the error. */
    public void load(String positionId, Consumer<VivoAdError> failed, Runnable ready) {
        final VivoAdError error = checkPosition(positionId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                failed.accept(error);
            } else {
                ready.run();
            }
        });
    }

    /** Returns the error a load for this position id gets, or null when it can load. */
    public synchronized VivoAdError checkPosition(String positionId) {
        if (!initialised) {
            return new VivoAdError(CODE_NOT_INIT, "SDK not initialised");
        }
        if (positionId == null || positionId.isEmpty()) {
            return new VivoAdError(CODE_NO_POSITION, "empty position id");
        }
        if (refused.contains(positionId)) {
            return new VivoAdError(CODE_NO_AD, "no ad for position " + positionId);
        }
        return null;
    }
}
