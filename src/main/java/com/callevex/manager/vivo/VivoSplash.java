/*
 * Shows a full-screen vivo splash ad and then leaves, either at launch or, when started with a
 * nonzero "type" extra, on return to the game. onCreate reads the type, picks the reporting
 * location and runs the privacy-protocol gate, which leads to initad and then fetchSplashAD. This
 * activity is the SDK listener, so every ad result comes back through its callbacks. Skip and
 * time-over go through next(), which works with onPause and onResume through canJump so the jump
 * only happens in the foreground. Load errors, ad failure, skip and time-over all end in
 * toNextActivity, which isstart limits to a single run.
 */
package com.callevex.manager.vivo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.game.main.CmgameApplication;
import com.game.main.GameMain;
import com.callevex.manager.RecordAd;
import com.callevex.protocol.MyProtocolDialog;
import com.callevex.protocol.SharedInfoService;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.xy.httpreq.Action;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.AdType;
import com.xy.utils.PermissionPresenter;
import com.xy.utils.SpUtils;

import java.util.Calendar;

public class VivoSplash extends Activity implements UnifiedVivoSplashAdListener {

    /**
     * Cleared by onPause and set by onResume or by a first next() call. While it is true, the next
     * skip, time-over or resume performs the jump.
     */
    public boolean canJump = false;

    private UnifiedVivoSplashAd vivoSplashAd;
    private static String APP_TITLE = "Vivo广告联盟";
    private static String APP_DESC = "让天下没有难做的广告";
    /**
     * Fetch timeout handed to the ad builder, in milliseconds (5 seconds).
     */
    private static final int FETCH_TIME_OUT = 5000;

    private View adView;
    private String spsid;
    /**
     * Sent with every request, show and click record: first for a launch splash (type 0),
     * onRestart otherwise.
     */
    private AdType location = AdType.first;
    private int type = 0;
    /**
     * Becomes true once toNextActivity has run, so a later callback, for example a failure
     * arriving after a skip, does not open GameMain a second time.
     */
    private boolean isstart = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {

        }
        super.onCreate(savedInstanceState);


        AdReqUtils.getInstance().setEventsOther(Action.activity, Action.splash);
        // Type 0, which is also the default when the extra is missing, means a launch splash that
        // opens GameMain. Any other value means the splash only finishes.
        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            location = AdType.first;
        } else {
            location = AdType.onRestart;
        }

        initProtocol();
        isstart = false;

    }

    /**
     * When config "isprotocol" is 1, agreement is stored as accepted and loading starts at once.
     * Otherwise the stored agreement is checked and, if it is absent, a dialog asks for it.
     * Declining finishes the activity and exits the process with status 1, and accepting starts
     * the ad load.
     */
    private void initProtocol(){
        final SharedInfoService sharedInfoService = SharedInfoService.getInstance(this);
        boolean islocalProset = Configure.getInt(this,"isprotocol") == 1;
        if(!islocalProset){
            boolean isAgree = sharedInfoService.getIsAgreeProtocol();
            if(!isAgree){
                new MyProtocolDialog(this, false, new MyProtocolDialog.dialogClick() {
                    @Override
                    public void oncancel() {
                        finish();
                        System.exit(1);

                    }

                    @Override
                    public void sure() {

                        initad();
                    }
                }).show();
            }else {
                initad();
            }
        }else {
            sharedInfoService.setIsAgreeProtocl(true);
            initad();
        }

    }

    /*
     * 处理动态权限申请
     */
    private void hanldeRuntimePermission() {

        long time = (long) SpUtils.getKey(CmgameApplication.mContext, "permisstime", (long)0);
        if(time>0 &&  Calendar.getInstance().getTime().getTime() - time< 2*24*60*60*1000){
            initad();
        }else {

            SpUtils.put(CmgameApplication.mContext, "permisstime", Calendar.getInstance().getTime().getTime());
            PermissionPresenter.getInstance().init(new PermissionPresenter.PermissionView() {
                @Override
                public void onAuthSuccess() {
                    initad();
                }

                @Override
                public void onAuthFailure(String[] permissionsToRequest) {
                    initad();
                }
            }).addPermission(Manifest.permission.READ_PHONE_STATE).requestPermissions(
                    this);

        }


    }

    /**
     * Forwards the system result to PermissionPresenter so that its registered callbacks can fire.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionPresenter.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * If CmgameApplication.isad is false, initAd is called and the fetch is posted 500 ms later on
     * a Handler of the calling thread. Otherwise the fetch runs immediately.
     */
    private void initad(){
        if(!CmgameApplication.isad){
            CmgameApplication.initAd();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchSplashAD();
                }
            }, 500);
        }else {
            fetchSplashAD();
        }
    }

    /**
     * 拉取开屏广告，失败时直接进入下一页
     *
     */
    private void fetchSplashAD() {

            APP_DESC = "经典趣味休闲小游戏";
            try {
                APP_TITLE = getString(Utils.getStringId(this, "app_name"));

                // App names longer than five characters are replaced by a fixed title: a
                // six-character name is dropped, while a five-character one is kept.
                if (APP_TITLE.length() > 5) {

                    APP_TITLE = "休闲游戏";

                }

                // The placement id comes from the "vivo" id model in Configure and is kept in
                // spsid for the later show and click records.
                spsid = Configure.getIdModel("vivo").getSpsid();
                // 设置开屏参数
                AdParams.Builder builder = new AdParams.Builder(spsid);
                builder.setFetchTimeout(FETCH_TIME_OUT);
                // Orientation code 2 is sent for landscape and 1 for every other orientation.
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 横屏展示

                    builder.setSplashOrientation(2);
                } else {
                    // 竖屏展示
                    builder.setSplashOrientation(1);
                }

                // This activity serves as both the context and the listener, so all results return
                // through the callbacks below.
                vivoSplashAd = new UnifiedVivoSplashAd(this, this, builder.build());
                vivoSplashAd.loadAd();

                //这里是记录广告请求次数信息，打点操作
                RecordAd.record(this, RecordAd.Type.Splash, RecordAd.Action.req);
                Log.e("splashlog===sp vivosp", "fetchSplashAD: ");
                // The request is recorded after loadAd returns. If anything earlier in the block
                // throws, this record is not made and the user is sent on at once.
                AdReqUtils.getInstance().setRecord(AdType.splash, AdType.request, location, null,
                        spsid);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while building or loading moves on to the next screen, so the
                // splash is not left blank.
                toNextActivity();
            }
    }

    @Override
    public void onAdSkip() {
        next();
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {

        Log.e("================开屏", vivoAdError+"==");

        Log.e("", "splashlog=== sp old onAdShow");
        // 这里是记录广告展示失败次数信息，打点操作
        RecordAd.record(this, RecordAd.Type.Splash, RecordAd.Action.fail);

        // A failure jumps at once, without the canJump handshake that skip and time-over use.
        toNextActivity();
    }

    @Override
    public void onAdReady(View view) {
        Log.e("", "splashlog=== sp old onAdShow");
        adView = view;
        // The ad's view becomes the activity's whole content; no layout is set before this point.
        setContentView(adView);
    }

    @Override
    public void onAdShow() {
        Log.e("", "splashlog=== sp old onAdShow");

        AdReqUtils.getInstance().setRecord(AdType.splash, AdType.show, location, null,
                spsid);

        // 这里是记录广告展示次数信息，打点操作
        RecordAd.record(this, RecordAd.Type.Splash, RecordAd.Action.show);
    }

    @Override
    public void onAdClick() {


        AdReqUtils.getInstance().setRecord(AdType.splash, AdType.onclick, location, null,
                spsid);

        // 这里是记录你的开屏点击次数，打点操作
               RecordAd.record(this, RecordAd.Type.Splash, RecordAd.Action.click);

    }

    @Override
    public void onAdTimeOver() {
        next();
    }

    /**
     * Two-step jump. A call while canJump is false only arms the flag, and a call while it is true
     * leaves. A skip in the foreground leaves at once, because onResume already set the flag. A
     * skip while paused only arms it, so onResume leaves on return.
     */
    private void next() {
        if (canJump) {

            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void goToMainActivity() {

        finish();
    }

    private void toNextActivity(){
        if(isstart){
          return;}

        // Only the launch splash opens GameMain; for any other type, finishing is enough.
        if(type == 0){
            startActivity(new Intent(VivoSplash.this, GameMain.class));
        }

        finish();

        isstart = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here means a skip or time-over that arrives in the background only
        // arms the jump, instead of opening GameMain from the background.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the ad ended while paused, next() re-armed canJump, so the jump happens now on
        // return.
        if (canJump) {
            next();
        }
      
        // On a plain resume this arms the flag, so a later skip or time-over leaves at once.
        canJump = true;
    }

    @Override
    public void finish() {
        try {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {

        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // vivoSplashAd is only set when fetchSplashAD got far enough to build it.
        if (vivoSplashAd != null) {
            vivoSplashAd.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so that the splash cannot be dismissed by key before the
        // jump.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
