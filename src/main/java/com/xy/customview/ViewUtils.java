/*
 * Adds a hidden tap area to an activity and, after more than five taps, opens a diagnostics menu
 * whose actions read and write flags kept through SpUtils. setAuditview is the only public entry
 * point, and it does nothing unless Configure reports "isLog" open. Each menu choice runs one
 * second later on the shared static handler, and the private helpers each show their own dialog.
 * The stored "inAudits" value, read both in the tap handler and in setisAudit, picks the mode: 0
 * defers to a version comparison with the server, 1 forces normal, 2 forces audit, and 3 is
 * written by setErrorReq.
 */
package com.xy.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.main.BaseMain;
import com.game.main.CmgameApplication;
import com.callevex.sdk.Configure;
import com.util.JniUtil;
import com.xy.httpreq.HttpReqUtils;
import com.xy.httpreq.HttpjsonUtils;
import com.xy.utils.AES;
import com.xy.utils.DeviceUtils;
import com.xy.utils.SpUtils;
import com.xy.utils.Utils;

public class ViewUtils {

    /**
     * Set to true by the sixth menu entry; nothing in this class reads it or resets it.
     */
    public static boolean  isview = false;

    public static void setAuditview(final Activity context){
        if(!Configure.isOpen(context,"isLog")){
            return;
        }
        // A full-width, right-aligned row is laid over the existing content with addContentView
        // and holds a 30x25 dp text view with no text, so the tap target is an empty patch at the
        // right edge.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.RIGHT);
        final TextView view = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(view,new LinearLayout.LayoutParams(Utils.dip2px(CmgameApplication.mContext,30),Utils.dip2px(CmgameApplication.mContext,25)));
        context.addContentView(linearLayout,layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count is static, so taps on any activity set up here add to one total with no
                // time limit; the sixth tap opens the menu and resets it to 0.
                count++;
                if(count>5){
                    // The unique ID is copied to the clipboard every time the menu opens, before
                    // the dialog is built.
                    copyUUID(context);
                    count = 0;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    String bundleId = JniUtil.getBundleId("bundleId");
                    builder.setTitle("当前bundle：" + (bundleId==null?"0":bundleId));
                    // With inAudits 0, audit is true exactly when the installed version code
                    // differs from the server's "serverVersion"; 1 and 2 force it off and on; any
                    // other value, such as 3, leaves the previous static audit value unchanged.
                    int inAudits = SpUtils.getInt(context,"inAudits");
                    if(inAudits==0){
                        if(DeviceUtils.getAppVersionCode(context)!=HttpjsonUtils.getInstance().getInt("serverVersion")){
                            audit = true;
                        }else{
                            audit = false;
                        }
                    }else if(inAudits == 1){
                        audit = false;
                    }else if(inAudits == 2){
                        audit = true;
                    }
                    // Audit mode adds two entries at the end, so checkId 6 and 7 can only occur
                    // then; list positions must stay aligned with the switch cases below.
                    builder.setItems(audit?new String[]{"审核模式","接口错误","参数详情","清除缓存","查看版本","显示区域","扫一扫","分包参数"}:new String[]{"审核模式","接口错误","参数详情","清除缓存","查看版本","显示区域"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, final int checkId) {
                            // The menu is canceled at once, while the chosen action runs one
                            // second later.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    switch (checkId){
                                        case 0:
                                            setisAudit(context);
                                            break;
                                        case 1:
                                            setErrorReq(context);
                                            break;
                                        case 2:
                                            setParams(context);
                                            break;
                                        case 3:
                                            // Clearing all preferences also removes inAudits, and
                                            // the activity is then closed.
                                            SpUtils.clear(context);
                                            context.finish();
                                            break;
                                        case 4:
                                            setVersion(context);
                                            break;
                                        case 5:
                                            isview = true;
                                            break;
                                        case 6:
                                            ((BaseMain)context).doScan();
                                            break;
                                        case 7:
                                            setChannelInfo(context);
                                            break;
                                    }
                                }
                            },1000);
                            dialog.cancel();
                        }
                    });
                    builder.setCancelable(false).create().show();
                }
            }
        });
    }

    /**
     * Created at class load with no looper argument, so it posts to the looper of whichever thread
     * first touches ViewUtils.
     */
    static Handler handler = new Handler();
    static int count = 0;

    /**
     * Last resolved mode, shared by the menu and setisAudit; true means audit mode.
     */
    static boolean audit = false;
    //是否切换审核模式
    private static void setisAudit(final Activity context){
        int inAudits = SpUtils.getInt(context,"inAudits");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if(inAudits==0){
            if(DeviceUtils.getAppVersionCode(context)!=HttpjsonUtils.getInstance().getInt("serverVersion")){
                audit = true;
            }else{
                audit = false;
            }
        }else if(inAudits == 1){
            audit = false;
        }else if(inAudits == 2){
            audit = true;
        }
        // The title offers the opposite of the current mode; confirming flips audit and stores 2
        // for audit or 1 for normal, so the choice overrides the server comparison. Example:
        // inAudits 0 with equal version codes gives audit false, and confirming stores 2.
        builder.setTitle(!audit?"是否切换审核模式":"是否切换为正式模式").setPositiveButton("是，请手动重启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                audit = !audit;
                SpUtils.put(context,"inAudits",audit?2:1);
                context.finish();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setCancelable(false).create().show();
    }

    private static void setErrorReq(final Activity context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle( "是否切换成错误接口模式").setPositiveButton("是,请手动重启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores 3, which neither mode check maps to audit or normal, then closes the
                // activity.
                SpUtils.put(context,"inAudits",3);
                context.finish();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setCancelable(false).create().show();
    }

    private static void setParams(Activity context){
        //当前参数
        String  dataString = SpUtils.getStr(CmgameApplication.mContext,"loginjson");
        // Prefers the stored login JSON and falls back to HttpjsonUtils.jsonstr when that is null
        // or empty; either way the text goes through AES.decode, and the +"" below turns a null
        // result into the text "null".
        String jsonResult ;
        if(dataString == null||"".equals(dataString)){
            jsonResult = AES.decode(HttpjsonUtils.jsonstr);
        }else{
            jsonResult = AES.decode(dataString);
        }
        Configure.copy(jsonResult+"",context);
        Toast.makeText(context,"已复制",Toast.LENGTH_SHORT).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(jsonResult+"");
        builder.create().show();
    }

    private static void copyUUID(Activity context){
        // Concatenating with "" copies the text "null" if no ID comes back.
        Configure.copy(HttpReqUtils.getInstance().getUniqueID(context)+"",context);
        Toast.makeText(context,"uuid已复制",Toast.LENGTH_SHORT).show();
    }

    private static void setVersion(final Activity context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Only the version code and name come from the package; the other rows are fixed text, and
        // tapping any row just closes the dialog.
        String[] pt = {"vivo","SDK版本: 16", "更新时间:2023年7月5",
                "版本号：" + DeviceUtils.getAppVersionCode(context), "版本名称："+DeviceUtils.getAppVersionName(context),"广告SDK版本:open_ad_5.9.8.5_0477e4d11_1190g","游戏服务版本:vivounionsdk_v4.7.4.1"};
        builder.setItems(pt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false).create().show();
    }

    private static void setChannelInfo(final Activity context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Unlike the other dialogs here, this one is cancelable, so the back key dismisses it.
        builder.setMessage(SpUtils.getStr(context,"channelInfo")+"\nreadChannel:"+SpUtils.getStr(context,"channelInfo_1"));
        builder.setCancelable(true).create().show();
    }
}
