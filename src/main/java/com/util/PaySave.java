package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.callevex.sdk.Configure;
import com.xy.utils.AES;
import com.xy.utils.DeviceUtils;
import com.xy.utils.SpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上报支付日志
 */
public class PaySave {
	Activity act;
	
	public PaySave(Activity act){
		this.act=act;
	}
	
	private Map<String,String> getBaseInfo(){  
		
		PackageManager manager = act.getPackageManager();  
		
		Map<String,String> info=new HashMap<String,String>();
		try {
			PackageInfo packageInfo = manager.getPackageInfo(act.getPackageName(), 0);
			String version = packageInfo.versionName;     //版本名
			
			
			String packName = packageInfo.packageName;  //包名
		     
			int vcode = packageInfo.versionCode;  //版本号
			
			
			info.put("pkgName", packName);
			info.put("vName", version);
			info.put("vcode", String.valueOf(vcode));
			info.put("sdkVersion",  "none");
			info.put("chanel",  Configure.getChannel(act));
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}  
		
		return info;
	
		
	}
	
	/**
	 * 上报支付结果
	 * @param succ
	 * @param alipayNotify
	 * @param msg
	 */
	public void savePayLog(final boolean succ,final String alipayNotify,final int price,final String pJsonStr,final String orderId,final String tradeID,final String msg){
		new Thread(){
			public void run() {
				
				try{
					Map<String, Object> params=new HashMap<String, Object>();
					params.putAll(getBaseInfo());
					params.put("state", succ?"1":"0");
					params.put("code", alipayNotify);
					params.put("price", String.valueOf(price));
					params.put("parCode", pJsonStr);
					params.put("orderId", orderId);
					params.put("tradeID", tradeID);

					TelephonyManager mTm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
					String imei = String.valueOf(mTm.getDeviceId());
					String num = String.valueOf(mTm.getLine1Number());//手机号

					String tip=imei+"_"+mTm.getSubscriberId()+"_"+num+"_"+msg;

					
					params.put("msg", tip);
					
					
					Log.d("payLog", ">>>>>>>>>>>params:"+params);
					
					String url=Configure.getConfigParams(act, "payurl");
					String result=doRequest("".equals(url)?"http://paylog.example:8080/wallpaper/paylog.do":url,params).trim();

					
					Log.d("payLog", ">>>>>>>>>>>result:"+result);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	

	/**
	 * 网络请求
	 * @param urlstr
	 * @param params
	 * @return
	 * @throws IOException
	 */
	public static String doRequest(String urlstr, Map<String, Object> params) throws IOException {
		 URL url = null;
		 HttpURLConnection uc = null;
		 InputStream is =null;
		 try{
			url=new URL(urlstr);
			uc=(HttpURLConnection) url.openConnection();
			uc.setRequestProperty("User-Agent", "Mozilla/5.0");
			uc.setRequestProperty("userId", "test");
			uc.setDoInput(true);
			uc.setDoOutput(true);
			uc.setRequestMethod("POST");
			
			
			if(params != null && !params.isEmpty()){
				StringBuffer sb=new StringBuffer();
				for(String key:params.keySet()){
					sb.append("&").append(key).append("=").append(params.get(key));
				}
				sb.deleteCharAt(0);
				
				uc.getOutputStream().write(sb.toString().getBytes("UTF-8"));
				uc.getOutputStream().close();
			}
			
			is =uc.getInputStream();
			BufferedReader br=new BufferedReader(new InputStreamReader(is,"UTF-8"));
			String line =br.readLine();
			br.close();
			
			return  line.trim();
		 }catch(IOException e){
			 throw new IOException();
		 }finally{
			 if(is!=null)is.close();
		 }
		 
		
	}




	public static String userInfo() {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("login", Configure.getEnterCount());
			jsonObject.put("firsttime", SpUtils.getStr(Configure.act,"firsttime"));
			jsonObject.put("currLvInfo", SpUtils.getStr(Configure.act,"currLvInfo"));
			jsonObject.put("showcount_spot", SpUtils.getInt(Configure.act,"showcount_spot"));
			jsonObject.put("showcount_video", SpUtils.getInt(Configure.act,"showcount_video"));
			jsonObject.put("showcount_banner", SpUtils.getInt(Configure.act,"showcount_banner"));
			jsonObject.put("versionName", DeviceUtils.getAppVersionName(Configure.act));
			jsonObject.put("levelCount",SpUtils.getInt(Configure.act,"levelCount"));
			jsonObject.put("mode",SpUtils.getStr(Configure.act,"mode"));
		} catch (Exception e) {
		}
		return AES.encode(jsonObject.toString());
	}
}
