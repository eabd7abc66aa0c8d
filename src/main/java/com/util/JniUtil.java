package com.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.umeng.analytics.game.UMGameAgent;
import com.xy.utils.SpUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JniUtil {
    private native static void callC(int code);
    private native static void callCJson(int code,int subCode);
    private native static void callCPkg(int code);
    private native static void callActState(int state);
    private native static void callGameInit(String key, String value);
    private native static void callGameStart();

    static JniCall call;
    static JniUtil util;
    static int _engineType =0;//win_eng:0(default) unity3d_eng:1

    public static void init(JniCall xcall,Bundle bundle){
        init(xcall,bundle,0);
    }

    public static void init(JniCall xcall,Bundle bundle,int engineType){
        call = xcall;
        _engineType = engineType;
        util = new JniUtil();
        call.getAct().getPackageName();
        Configure.getChannel(call.getAct());
    }

    static final int STATE_PAUSE = 10;
    static final int STATE_RESUME = 20;
    static final int STATE_FINISH = 30;

    public static void callJni(final String data) {
        System.out.println(">>>>>>>>>>>data:"+data);
    }

    public static void gameAction(final String actionName) {
        System.out.println(">>>>>>jniCall>>>actionName:"+actionName);
        UMGameAgent.onEvent(call.getAct(), actionName.replaceAll("-", "_"));
    }

    public static void gameSpot(final String locationName) {
        System.out.println(">>>>>>jniCall>>>gameSpot:"+locationName);
        SdkManager.getInstance().showSpot(locationName);
    }

    // Requests storage and phone-state permissions that are still missing
    public static void onStart(){
        if(call != null && call.getAct() != null && Utils.getPhoneVcode(call.getAct()) >=Build.VERSION_CODES.O){

            List<String> lsPer = new ArrayList<String>();
            if(!Utils.isCanWriteSDStorage(call.getAct())) {
                lsPer.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if(!Utils.isCanPhoneState(call.getAct())) {
                lsPer.add(Manifest.permission.READ_PHONE_STATE);
            }
            if(lsPer.size() > 0) {
                Utils.requestPermission(call.getAct(), lsPer.toArray(new String[0]), 18);
            }
        }

    }

    public static void onPause()
    {
        if(_engineType==0) {
        	 callActState(STATE_PAUSE);
        }
    }

    public static void onResume()
    {
        if(_engineType==0) {
        	callActState(STATE_RESUME);
        }
    }

    public static void onFinish()
    {
        if(_engineType==0) {
        	callActState(STATE_FINISH);
        }
    }
    
    

    public static void _callCJson(int code,int subCode) {
        if(_engineType==0)
            callCJson(code,subCode);
        else if(_engineType==1) {
            setUnityMessage("androidReceiverObj", "ReceiverResult", "{\"code\":" + code + ",\"flag\":" + subCode + "}");
        }

    }
    public static void callpayJson(int code,int subCode) {
        if(_engineType==0)
            callCJson(code,subCode);
        else if(_engineType==1) {
            setUnityMessage("androidReceiverObj", "ReceiverResult", "{\"code\":\""+100+"\",\"action_id\":" + code + ",\"flag\":" + subCode + "}");
        }

    }

    public static void callpayJson(JSONObject params,int code,int subCode) {

        if(_engineType==1) {
            try {
                params.put("code",100);
                params.put("flag",subCode);
                if(params!=null)
                setUnityMessage("androidReceiverObj", "ReceiverResult", params.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

    }

    private static void setUnityMessage(String gameObject, String method, String json){

        try {
            Class<?> mClass = Class.forName("com.unity3d.player.UnityPlayer");
            Method mMethod = mClass.getMethod("UnitySendMessage", new Class[]{String.class,String.class,String.class});
            mMethod.invoke(null, new Object[]{gameObject,method,json});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getBundleId(String key) {
        try {
            Class<?> mClass = Class.forName("org.cocos2dx.lib.Cocos2dxLocalStorage");
            Method mMethod = mClass.getMethod("getItem", new Class[]{String.class});
            return (String) mMethod.invoke(null, new Object[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    public static void callPayBack(int code) {
		call.callPayBack(code);
	}
	
	public static void gameMain() {

		call.gameMain();
	}
	public   static void openAd(int code) {

		call.openAd(code);
	}
	
	public void jniCall(final int code) {
        System.out.println(">>>>>>jniCall>>>>action:"+code);
        call.jniCall(code);
    }
	
	public void showPauseAd(boolean isSupportNative, float showPauseTime) {
		call.showPauseAd(isSupportNative, showPauseTime);
	}
	
	public void showResultAd(boolean isSupportNative,float showResultTime) {
		call.showResultAd(isSupportNative, showResultTime);
	}
	
	  public  void showNativeView(float delayTime){
		 call.showNativeView(delayTime);
     }
    
    public  void closeNativeView(){
    	 call.closeNativeView();
     }


	  public void showOtherSpotsAd(String params) {
		  call.showOtherSpotsAd(params);
	  }

	  public void showSpotsAd(String params) {
		  call.showSpotsAd(params);
	  }

	  public void closeSpotsAd() {
		  call.closeSpotsAd();
	  }


	  /**
	 * 统计分值
	 */
    public void jniCallRank(int rank_code, final int sdkSubject,final int sdkScore,final int sdkScore2) {
        Log.i("Cocos2dJNI", ">>>>>>jniCallRank>>>>score:"+sdkSubject+"  score1:"+sdkScore+"  score2:"+sdkScore2);
        call.jniCallRank(rank_code,sdkSubject,sdkScore,sdkScore2);
    }
    
    public void jniCallRank_submitByName(String name, int score) {
        Log.i("Cocos2dJNI", ">>>>>>jniCallRank_submitByName>>>>rank_name:"+name+"   value:"+score);
        call.jniCallRank_submitByName(name, score);
    }

    /**
     * 调用支付
     * @param payCodePos
     */
    public void callPay(final int payCodePos) {
        System.out.println(">>>>>>callPay>>>>actionCode:"+payCodePos);

        call.jniPay(payCodePos);
    }


    /**
     * 关卡接口
     * @param stage
     * @param code
     */
    public void jniLevel(String modeName, int stage, int code) {

        Log.i("Cocos2dJNI", ">>>>>>jniLevel>>>>mode:"+modeName+"  level:"+stage+"  actionMode:"+code);

        if(code==0) {
            UMGameAgent.startLevel(modeName+"_"+stage);
        }
        else if(code==1) {
            UMGameAgent.finishLevel(modeName+"_"+stage);
        }
        else {
            UMGameAgent.failLevel(modeName+"_"+stage);
        }
            
        call.jniLevel(modeName, stage, code);

    }

    public void jniAction(int sdkCode, String jsonStr) {
        Log.i("Cocos2dJNI", ">>>>>>jniAction>>>>actionCode:"+sdkCode+"  url:"+jsonStr);

        call.jniAction(sdkCode, jsonStr);
    }

    public static void _callCPkg(int code) {
        if(_engineType==0)
            callCPkg(code);

    }
    public static void _callGameStart(){
        if(_engineType==0)
            callGameStart();
    }

    public static Object getOpen(){
        Log.i("Cocos2dJNI", "----------JniUtil");
        return util;
    }


    public static void Vibrate(int time) {
        Log.i("JniUtil", ">>>>>U3D>>>>>milliseconds:"+time);
        try {
            Vibrator vib = (Vibrator) call.getAct().getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(time);
        } catch (Exception e) {
        }

    }

    public String getStringValue(String key) {
        Log.i("JniUtil", ">>>>>U3D>>>>>key:"+key);

        SharedPreferences sharedPreferences = JniCall.getShare(call.getAct());
        return sharedPreferences.getString(key, "");
    }


    public static String getChannel() {

        return SpUtils.getStr(call.getAct(),"CURRENT_CHANEL");
    }

    public static String getLoginData() {

        return SpUtils.getStr(call.getAct(),"loginData");
    }



    public static String getEncryLoginData() {

        return SpUtils.getStr(call.getAct(),"loginDataAES");
    }


    public boolean getBoolValue(String key) {
        Log.i("JniUtil", ">>>>>U3D>>>>>key:"+key);

        SharedPreferences sharedPreferences = JniCall.getShare(call.getAct());
        return sharedPreferences.getBoolean(key, false);
    }

    public int getIntValue(String key) {
        Log.i("JniUtil", ">>>>>U3D>>>>>key:"+key);

        SharedPreferences sharedPreferences = JniCall.getShare(call.getAct());
        return sharedPreferences.getInt(key, 3);
    }

    public static void RunApp(Context ctx, String pkg) {
        Utils.RunApp(ctx, pkg);
    }
}
