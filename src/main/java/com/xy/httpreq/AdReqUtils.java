/*
 * Builds the game's analytics, ad-tracking, feedback and payment requests and sends them to one
 * backend through HttpReqUtils. A lazily created singleton sets the base URL and app version code
 * in its constructor, so callers should go through getInstance before any request method runs.
 * Event methods first check flags from Configure or HttpjsonUtils and return silently when a flag
 * turns them off, and most of them also send the event to RecordAd. Payment methods AES-encode
 * their JSON body and pass the caller's callback to HttpReqUtils, while event methods pass empty
 * callbacks and ignore responses. Device identifiers are cached in static fields once the privacy
 * protocol is agreed.
 */
package com.xy.httpreq;

import android.util.Log;

import com.game.main.CmgameApplication;
import com.callevex.manager.RecordAd;
import com.callevex.protocol.SharedInfoService;
import com.callevex.sdk.Configure;
import com.umeng.analytics.game.UMGameAgent;
import com.util.JniUtil;
import com.util.PaySave;
import com.xy.httpreq.HttpReqUtils.HttpCallBack;
import com.xy.utils.AES;
import com.xy.utils.DeviceUtils;
import com.xy.utils.SpUtils;
import com.xy.utils.Utils;
import com.xy.utils.XLog;

import java.util.HashMap;

import org.json.JSONObject;

public class AdReqUtils {
	/**
	 * Shared instance, created by the first getInstance call.
	 */
	private static AdReqUtils adReqUtils;
	private static String baseurl = "";
	/**
	 * Fallback host used when Configure has no rooturl; percent signs are stripped from it before
	 * use.
	 */
	private static String urls = "https://events.example";
	private static String rooturl = "";
	private static String gameVersion = "";
	//oaid
	private static String Oaid;
	//gaid
	private static String Gaid;
	/**
	 * Like the OAID and GAID fields, this is filled lazily from SpUtils by setCommonEvent and kept
	 * for later calls.
	 */
	private static String Androidid;
	private static String IMEI;
	public static  AdReqUtils getInstance()
	{
		if(adReqUtils==null)
			adReqUtils = new AdReqUtils();
		return  adReqUtils;
	}
	/**
	 * Each construction overwrites the static baseurl and gameVersion. A null or empty rooturl
	 * from Configure selects the fallback host; any other value is used unchanged. gameVersion
	 * holds the version code as a string, so code 12 becomes "12".
	 */
	public AdReqUtils() {
		
		rooturl = Configure.getString(CmgameApplication.mContext, "rooturl");
		if(rooturl==null||rooturl.equals("") )
			baseurl = urls.replaceAll("%","");
		else {
			baseurl = rooturl;}
		gameVersion = "" + DeviceUtils.getAppVersionCode(CmgameApplication.mContext);
	}

	
	/**
	 * XORs every byte of the platform-default encoding with 0x38 and builds a new string from the
	 * result, so applying it twice to ASCII text returns the original.
	 */
	public  static String getByteStr(String str)
	{
		byte[]ig = str.getBytes();
		for (int i = 0; i <ig.length ; i++) {
			ig[i] = (byte) (ig[i]^0x38);
		}
		return new String(ig,0,ig.length);
	}

	/**反馈接口
	 * 
	 * @param jsons
	 * @param httpCallBack
	 */
	public void setFeedback(String jsons,HttpCallBack httpCallBack)
	{
		// The JSON is posted without encoding, unlike the payment bodies, and the caller's
		// callback receives the result.
		HttpReqUtils.getInstance().PostReq(baseurl+"/app/feedback/opinion",jsons,httpCallBack);
	}
	
	/**
	 * Reports a login to the platform callback endpoint only when Configure's loginchannel is 1;
	 * the response is only logged.
	 */
	public void getPlatform()
	{
		if(Configure.getInt(CmgameApplication.mContext,"loginchannel")!=1)
			return;
		HttpReqUtils.getInstance().GetReq(baseurl+"/app/login/platformCallBack",null,new HttpCallBack() {

			@Override
			public void onSuccess(String re) {
				Log.e("=============","登录接口统计"+re);
			}
			
			@Override
			public void OnFailure(String errString) {
			}
		});
	}

	
	
	/**
	 * Counts ad clicks and, when tracking is on, posts a full ad record. The click count is kept
	 * in SpUtils and is never reset here.
	 */
	public void setRecord(AdType type, AdType action, AdType location, AdType clickLocation,String advertId)
	{
		if(AdType.onclick==action)
		{
			int c = SpUtils.getInt(CmgameApplication.mContext, "clickcount_AD") + 1;  //点击次数
			SpUtils.put(CmgameApplication.mContext, "clickcount_AD", c);
			// Each click up to the ckcount limit (5 when ckcount is 0) sends a common event coded
			// 80000 plus the click number. The first click sends "80001", the code CLICK_OPEN_AD
			// carries, and with the default limit the sixth click sends nothing.
			if(c<=(Configure.getAscribeto("ckcount")==0?5:Configure.getAscribeto("ckcount")))
				AdReqUtils.getInstance().setCommonEvent(""+(80000+c));
		}
		// Everything below, including the RecordAd event, runs only when the ad_track_log switch
		// is on; the click counting above does not depend on it.
		if(!HttpjsonUtils.getInstance().getBoolean("ad_track_log"))
			return;
		JSONObject	adParam  = null;;
		try {
			adParam = new JSONObject();
			adParam.put("action",action.name());
			adParam.put("location",	location.name());
			adParam.put("type",			type.name());
			adParam.put("advertId",advertId);
			adParam.put("nonceStr",SignUtils.getNonceStr());
			long time = SignUtils.getTime();
			String	ts = time+"";
			// bundleId stays 0 when JniUtil's value does not parse as a long.
			long bundleIdLong = 0l;
			try {
				bundleIdLong = Long.parseLong(JniUtil.getBundleId("bundleId"));
			} catch (Exception e) {
			}
			adParam.put("bundleId",bundleIdLong);
			adParam.put("timestamp",ts);
			adParam.put("clickLocation",clickLocation.name());
						
		} catch (Exception e) {
		}
		// This is null only if the JSONObject itself could not be created; a failure in a later
		// put leaves a partly filled object that is still posted.
		if(adParam==null)
			return;
		Log.i("+++++++++++++++++++++++",type.name()+"=="+action.name()+"=="+location.name());
		RecordAd.setUmEvent(type.name(),action.name(),location.name());
		HttpReqUtils.getInstance().PostReq(baseurl+"/app/events/adRecord",adParam.toString(),new HttpCallBack() {
			
			@Override
			public void onSuccess(String re) {
			}
			
			@Override
			public void OnFailure(String errString) {
			}
		});
	}

	
	/**
	 * Nothing is sent, not even the RecordAd event, when reqprotocol is 1.
	 */
	public void setEventsOther(Action action,Action location)
	{
		if(Configure.getInt(CmgameApplication.mContext,"reqprotocol")==1)
			return;
		XLog.e("========",action.name()+"=="+location.name());
		RecordAd.setUmEvent(action.name(),location.name());
		JSONObject	adParam  = null;;
		try {
			adParam = new JSONObject();
			// The location enum goes under the "action" key and the action enum under "type":
			// setEventsOther(splash, start) posts action "start" and type "splash".
			adParam.put("action",location.name());
			adParam.put("type",			action.name());
		} catch (Exception e) {
		}
		if(adParam==null)
			return;
		HttpReqUtils.getInstance().PostReq(baseurl+"/app/events/customEvents",adParam.toString(),new HttpCallBack() {
			@Override
			public void onSuccess(String re) {
			}
			
			@Override
			public void OnFailure(String errString) {
			}
		});
	}
	
	
	/**
	 * Unlike the enum overload, this sends the Umeng event before the reqprotocol check, so that
	 * event fires even when the server post is skipped.
	 */
	public void setEventsOther(String event)
	{
		UMGameAgent.onEvent(CmgameApplication.mContext,event);
		if(Configure.getInt(CmgameApplication.mContext,"reqprotocol")==1)
			return;
		
		RecordAd.setUmEvent("gameEvent",event);
		JSONObject	adParam  = null;;
		try {
			adParam = new JSONObject();
			adParam.put("action",event);
			// type is always the fixed label "gameEvent", so the event name appears in action.
			adParam.put("type",			"gameEvent");
		} catch (Exception e) {
		}
		if(adParam==null)
			return;
		HttpReqUtils.getInstance().PostReq(baseurl+"/app/events/customEvents",adParam.toString(),new HttpCallBack() {
			@Override
			public void onSuccess(String re) {
			}
			
			@Override
			public void OnFailure(String errString) {
			}
		});
	}


	/**公共事件接口
	 * 
	 * @param event
	 */
	public void setCommonEvent(String event)
	{
		// Returns without sending anything when the isopen value is 0.
		if(Configure.getAscribeto("isopen")==0)
			return;
		// Identifiers are read from SpUtils only after the privacy protocol is agreed, and only
		// while the cached value is empty, so a value read once is reused for the rest of the
		// process.
		if(SharedInfoService.getInstance(CmgameApplication.mContext).getIsAgreeProtocol()) {
			if (Utils.isEmpty(Oaid)) {
				Oaid = SpUtils.getStr(CmgameApplication.mContext, "OAID");
			}
			if (Utils.isEmpty(Gaid)) {
				Gaid = SpUtils.getStr(CmgameApplication.mContext, "GAID");
			}
			if (Utils.isEmpty(Androidid)) {
				Androidid = SpUtils.getStr(CmgameApplication.mContext, "Androidid");
			}
			if (Utils.isEmpty(IMEI)) {
				IMEI = SpUtils.getStr(CmgameApplication.mContext, "IMEI");
			}
		}
		RecordAd.setUmEvent("commonEvent",event);
		JSONObject	adParam  = null;;
		try {
			adParam = new JSONObject();
			adParam.put("gameVersion",gameVersion);
			adParam.put("eventCode",event);
			// An identifier that is still null here is left out, because JSONObject.put with a
			// null value removes the key.
			adParam.put("gaid",Gaid);
			adParam.put("oaid",Oaid);
			adParam.put("androidId",Androidid);
			adParam.put("imei",IMEI);
		} catch (Exception e) {
		}
		if(adParam==null)
			return;
		HttpReqUtils.getInstance().PostReq(baseurl+"/app/events/commonEvent",adParam.toString(),new HttpCallBack() {
			@Override
			public void onSuccess(String re) {
			}
			
			@Override
			public void OnFailure(String errString) {
			}
		});
	}
	
	/**关卡记录统计接口
	 *
	 * @param jsons
	 */
	public void setlevelRecord(String jsons)
	{
		// Level records are posted only when trackNum is exactly 100; any other value drops them.
		if(Configure.getInt(CmgameApplication.mContext,"trackNum")!=100)
			return;
		HttpReqUtils.getInstance().PostReq(baseurl+"/app/events/levelRecord",jsons,new HttpCallBack() {
			
			@Override
			public void onSuccess(String re) {
			}
			
			@Override
			public void OnFailure(String errString) {
			}
		});
	}
	
	//按actionId获取游戏商品
	public void getGameGoodsID(String id,HttpCallBack httpCallBack)
	{
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("actionId", id);
		// The id is sent as the actionId query parameter, and the callback receives the raw
		// response.
		HttpReqUtils.getInstance().GetReq(baseurl+"/api/goods/getGameGoodsByAId",params,httpCallBack);
	}
	/**创建订单接口
	 * 
	 * @param gameOrderId
	 * @param httpCallBack
	 */
	public void getGoodsSend(String gameOrderId,HttpCallBack httpCallBack)
	{
		// An empty string marks failure. If building or AES encoding throws, or encoding returns
		// null or empty, the method returns and httpCallBack is never called.
		String jsons = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("actionId",gameOrderId);
			// Always orders a single item, paid through the channel read from Configure.
			jsonObject.put("count",1);
			jsonObject.put("payType",Configure.getChannel(CmgameApplication.mContext));
			jsonObject.put("userInfo",PaySave.userInfo());
			jsons = AES.encode(jsonObject.toString());
		} catch (Exception e) {
		}
		if(jsons==null||jsons.equals(""))
			return;
		HttpReqUtils.getInstance().PostReq(baseurl+"/app/payment/createLocalOrder",jsons,httpCallBack);
	}
	
	
	/**查询订单信息
	 * 
	 * @param connId
	 * @param httpCallBack
	 */
	public void getOrderInfo(String connId,HttpCallBack httpCallBack)
	{
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("orderSn", connId);
		// Looks up an order by passing its orderSn as a GET query parameter.
		HttpReqUtils.getInstance().GetReq(baseurl+"/app/payment/queryOrderInfo",params,httpCallBack);
	}
	
	
	//绑定第三方订单
	public void setBindOrder(String orderSn,String threeOrder,HttpCallBack httpCallBack)
	{
		// Works like getGoodsSend: when encoding fails, nothing is posted and the callback never
		// runs.
		String jsons="";
		try {
			JSONObject object = new JSONObject();
			object.put("orderSn",orderSn);
			object.put("threeId",threeOrder);
			jsons = AES.encode(object.toString());
		} catch (Exception e) {
		}
		
		
		if(jsons==null||jsons.equals(""))
			return;
		
		HttpReqUtils.getInstance().PostReq(baseurl+"/app/payment/bindThreeOrder",jsons,httpCallBack);
	}
	
	/**更新本地订单状态
	 * 
	 * @param orderSn
	 * @param status
	 * @param httpCallBack
	 */
	public void setUpAppOrder(String orderSn,int status,HttpCallBack httpCallBack)
	{
		String jsons="";
		try {
			JSONObject object = new JSONObject();
			object.put("orderSn",orderSn);
			// status is sent exactly as the caller gives it; no range is checked here.
			object.put("status",status);
			jsons = AES.encode(object.toString());
		} catch (Exception e) {
		}
		
		
		if(jsons==null||jsons.equals(""))
			return;
		HttpReqUtils.getInstance().PostReq(baseurl+"/app/payment/upAppOrderStatus",jsons,httpCallBack);
	}
	

	
	
}
