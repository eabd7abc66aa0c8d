/*
 * Shows a vivo splash ad in its own Activity and treats it as a rewarded placement.
 * newVivoRewardSplash stores the caller's listener in a static field and starts the activity, and
 * onCreate loads the splash with the configured position, a fetch timeout and the screen
 * orientation. A click, the end of the countdown, or a skip at least FETCH_TIME_OUT ms after the
 * ad appears reports onReward; a load failure or an earlier skip reports onNoReward. The canJump
 * flag, next() and the pause/resume callbacks decide when the activity finishes. The static
 * listener is cleared in onDestroy, and the Back and Home keys are swallowed while the ad is up.
 */
package com.callevex.video.vivo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.callevex.manager.RecordAd;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.callevex.video.common.ToastUtils;
import com.callevex.video.common.VideoADListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;

import java.util.ArrayList;
import java.util.List;

public class VivoRewardSplash extends Activity implements UnifiedVivoSplashAdListener {

    private static String APP_TITLE = "Vivo广告联盟";
    private static String APP_DESC = "让天下没有难做的广告";
    private UnifiedVivoSplashAd vivoSplashAd;

    // 开屏拉取超时时间
    private static final int FETCH_TIME_OUT = 3000;
    /**
     * True once the activity has resumed; next() finishes only when it is already true.
     */
    public boolean canJump = false;

    private String VIVO_SPLASH_ID = "";
    private static final String TAG = "vivo-my";


    /**
     * Static, so only one pending listener exists; a second newVivoRewardSplash call replaces the
     * first before its activity is created.
     */
    private static VideoADListener videoADListener;
    public static void newVivoRewardSplash(Activity activity, VideoADListener vADListener) {
        videoADListener = vADListener;
        log("lieyou=== sp  video newVivoRewardSplash");
        activity.startActivity(new Intent(activity, VivoRewardSplash.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VIVO_SPLASH_ID = Configure.getIdModel("vivo").getSpsid();
        // Loads straight away, without going through checkAndRequestPermission.
        fetchSplashAD(this, VIVO_SPLASH_ID, this);
    }

    static void log(String info) {
        Log.d(TAG, info);
    }

    /**
     * Collects the phone-state and storage permissions not yet granted; with none missing it loads
     * directly, otherwise it asks for them under request code 1024.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * An empty result array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any single denial, shows the toast, opens this app's settings
        // page and finishes.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, VIVO_SPLASH_ID, this);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }


    /**
     * 拉取开屏广告。
     *
     * @param activity   展示广告的activity
     * @param adListener 广告监听器
     */
    private void fetchSplashAD(Activity activity, String posId, UnifiedVivoSplashAdListener adListener) {
        APP_TITLE = this.getString(Utils.getStringId(activity, "app_name"));
        APP_DESC = "经典趣味休闲小游戏";
        try {
            AdParams.Builder builder = new AdParams.Builder(posId);
            builder.setFetchTimeout(FETCH_TIME_OUT);
            // Landscape passes 2 to setSplashOrientation and every other orientation passes 1.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                builder.setSplashOrientation(2);
            } else {
                builder.setSplashOrientation(1);
            }
            vivoSplashAd = new UnifiedVivoSplashAd(activity, adListener, builder.build());
            vivoSplashAd.loadAd();

            AdReqUtils.getInstance().setRecord(AdType.rewardsplash, AdType.request ,AdType.unknown,null,VIVO_SPLASH_ID);
            RecordAd.record(this, RecordAd.Type.Award, RecordAd.Action.req);
        } catch (Exception e) {
            log("error:" + e);
            e.printStackTrace();
            toNextActivity();
        }
    }

    // 广告加载失败回调
    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        RecordAd.record(this, RecordAd.Type.Award, RecordAd.Action.fail);

        log("lieyou=== sp  video onAdFailed"+vivoAdError.toString());

        // Calls next() before notifying the listener; by then onResume has usually set canJump, so
        // the activity finishes.
        next();
        if (videoADListener!=null)
            videoADListener.onNoReward();
    }

    // 广告素材加载成功回调
    @Override
    public void onAdReady(View view) {
        // The SDK provides the whole ad view, which becomes the activity's content.
        setContentView(view);
    }

    // 广告展示回调
    long currTime = 0;
    @Override
    public void onAdShow() {
        log("onADPresent");
        log("lieyou=== sp video onAdShow");

        currTime = System.currentTimeMillis();
        AdReqUtils.getInstance().setRecord(AdType.rewardsplash, AdType.show ,AdType.unknown,null,VIVO_SPLASH_ID);
        ToastUtils.showToast(this, "点击广告可获取奖励");
        if (videoADListener!=null)
            videoADListener.onReady();
    }

    // 广告点击回调
    @Override
    public void onAdClick() {
        // A click counts as earning the reward straight away, with no minimum viewing time.
        AdReqUtils.getInstance().setRecord(AdType.rewardsplash,AdType.onclick ,AdType.unknown,null,VIVO_SPLASH_ID);
        RecordAd.record(this, RecordAd.Type.Award, RecordAd.Action.click);
        log("onADClicked");
        next();
        if (videoADListener!=null)
            videoADListener.onReward();
    }

    // 跳过广告回调，展示满3秒才发放奖励
    @Override
    public void onAdSkip() {
        log("lieyou=== sp  video onAdSkip");
        next();

        // Shown at t and skipped at t+2500 gives 2500 < 3000, so onNoReward and a hint toast; a
        // skip at t+3200 gives onReward.
        if (System.currentTimeMillis()-currTime>=FETCH_TIME_OUT){
            if (videoADListener!=null)
        videoADListener.onReward();
        }else {
            if (videoADListener!=null) {
                videoADListener.onNoReward();
                ToastUtils.showToast(this, "点击广告可获取奖励");
            }
        }
    }

    // 广告倒计时结束回调
    @Override
    public void onAdTimeOver() {
        log("lieyou=== sp  video onAdTimeOver");
        next();
        if (videoADListener!=null)
            videoADListener.onReward();
    }

    /**
     * First call after a pause only arms the flag; the matching onResume then calls next() again
     * to finish. For example, a click that opens another app sets canJump on return, and onResume
     * closes the splash.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared while the activity is in the background, so a callback arriving then does not
        // finish the activity out of view.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first resume canJump is false, so nothing happens; after a pause, a pending next()
        // sets it true and this call finishes the activity.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vivoSplashAd != null) {
            vivoSplashAd.destroy();
        }
        // Cleared so that the next launch's listener is not confused with this one.
        videoADListener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so the ad cannot be left that way; other keys keep default
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
