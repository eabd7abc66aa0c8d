/*
 * Sends GET and POST requests on background threads, stamps each with the same identity headers,
 * and hands results back through a callback that runs on the handler's thread. init gathers
 * identifiers and device details into fields that getHeader, GetReq, PostReq and
 * setPostCommonHeader all read, so it has to run before those headers carry values. Each request
 * reads login state from SpUtils on the calling thread, then opens an HttpURLConnection on a new
 * thread. That thread posts a Message whose what code (4096/4097 for GET, 8192/8193 for POST)
 * picks the success or failure branch of handler. A thrown exception skips the codes and posts a
 * Runnable to the same handler instead.
 */
package com.xy.httpreq;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.game.main.CmgameApplication;
import com.callevex.protocol.SharedInfoService;
import com.callevex.sdk.Configure;
import com.util.SystemUtil;
import com.xy.utils.DeviceUtils;
import com.xy.utils.SpUtils;
import com.xy.utils.Utils;
import com.xy.utils.XLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class HttpReqUtils {

    /**
     * Set by init through getUniqueID and sent as the uuid header on every request; stays null
     * until init has run.
     */
    private String uuid;
    private String channel;
    private String umid;
    /**
     * JSON text built in init from device and app details; sent whole as one header value, and
     * getHeader nests it as a string inside its own JSON.
     */
    private String device;
    private static HttpReqUtils httpReqUtils;
    /**
     * 1 when init finds a VPN or a Wi-Fi proxy, otherwise 0; sent as the istech header on every
     * request.
     */
    private int istech = 0;

    /**
     * Built without an explicit Looper, so it binds to the Looper of the thread that creates the
     * singleton; every callback below runs on that thread, and that thread needs a Looper for
     * construction to succeed.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 4096 and 4097 are GET success and error, 8192 and 8193 are POST success and error;
            // the bundle keys read here must match the keys the request threads write. Any other
            // code is ignored.
            switch (msg.what) {
                case 4096:
                    String get_body = msg.getData().getString("GET_Body");
                    // The callback travels inside the Bundle as a Serializable; when the caller
                    // passed null it was never put, so this reads null and nothing is invoked.
                    HttpCallBack httpCallBack1 = (HttpCallBack) msg.getData().getSerializable("CallBack");
                    if (null != httpCallBack1) {
                        httpCallBack1.onSuccess(get_body);
                    }
                    break;
                case 4097:
                    String get_error = msg.getData().getString("GET_Error");
                    HttpCallBack httpCallBack2 = (HttpCallBack) msg.getData().getSerializable("CallBack");
                    if (null != httpCallBack2) {
                        httpCallBack2.OnFailure(get_error);
                    }
                    break;
                case 8192:
                    String post_body = msg.getData().getString("POST_Body");
                    HttpCallBack httpCallBack3 = (HttpCallBack) msg.getData().getSerializable("CallBack");
                    if (null != httpCallBack3) {
                        httpCallBack3.onSuccess(post_body);
                    }
                    break;
                case 8193:
                    String post_error = msg.getData().getString("POST_Error");
                    HttpCallBack httpCallBack4 = (HttpCallBack) msg.getData().getSerializable("CallBack");
                    if (null != httpCallBack4) {
                        httpCallBack4.OnFailure(post_error);
                    }
                    break;
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing
            // here, so the result has no visible effect.
            return false;
        }
    });

    /**
     * Lazy singleton; synchronized so that two threads calling first at the same time still create
     * only one instance, and so one handler.
     */
    public static synchronized HttpReqUtils getInstance() {
        if (null == httpReqUtils) {
            httpReqUtils = new HttpReqUtils();
        }
        return httpReqUtils;
    }

    /**
     * Extends Serializable so an instance can be put into a Bundle. onSuccess gets the response
     * body; OnFailure gets either "code=...==message=..." text or an exception's toString.
     */
    public interface HttpCallBack extends Serializable {
        public void onSuccess(String result);

        public void OnFailure(String e);
    }

    /**
     * Fills the identity fields and the device JSON once. Call it before any request, because the
     * request methods only read these fields.
     */
    public void init() {
        Map<String, String> map = new HashMap<>();
        try {
            uuid = getUniqueID(CmgameApplication.mContext);
            channel = (String) Configure.getMetaByKeyO(CmgameApplication.mContext, "UMENG_CHANNEL");
            umid = (String) Configure.getMetaByKeyO(CmgameApplication.mContext, "UMENG_APPKEY");
            // istech is 1 if either check is true; for example, a Wi-Fi proxy with no VPN still
            // gives 1.
            istech = (Utils.checkVPN(CmgameApplication.mContext)
                    || Utils.isWifiProxy(CmgameApplication.mContext)) ? 1 : 0;

            // Brand, model, OS version, network, country and language are added only after the
            // protocol is agreed; the keys below are added in every case.
            if (SharedInfoService.getInstance(CmgameApplication.mContext).getIsAgreeProtocol()) {
                map.put("brand", DeviceUtils.getDeviceBrand());
                map.put("device", DeviceUtils.getSystemModel());
                map.put("version", DeviceUtils.getSystemVersion());
                map.put("network", DeviceUtils.getNetworkState(CmgameApplication.mContext));
                map.put("country", SystemUtil.getSystemCountry());
                map.put("language", SystemUtil.getSystemLanguage());
            }
            map.put("istech", "" + istech);
            map.put("packagename", DeviceUtils.getAppPackageName(CmgameApplication.mContext));
            map.put("versionname", DeviceUtils.getAppVersionName(CmgameApplication.mContext));
            map.put("versioncode", "" + DeviceUtils.getAppVersionCode(CmgameApplication.mContext));
            map.put("wifiInfo", "" + Utils.getWIFISSID(Configure.act));
            // Any exception in this block is swallowed, and fields already assigned keep their
            // values. If getMetaByKeyO throws, uuid is set but channel, umid, istech and device
            // keep what they held before.
            device = new JSONObject(map).toString();
        } catch (Exception e) {

        }
    }

    /**
     * Returns the five identity values as one JSON string, or "" if building it throws. Under
     * org.json rules, putting a null value drops the key, so values init never set simply do not
     * appear.
     */
    public String getHeader() {
        String header = "";
        try {
            JSONObject json = new JSONObject();
            json.put("uuid", uuid);
            json.put("channel", channel);
            json.put("umid", umid);
            json.put("device", device);
            json.put("platform", "2");
            header = json.toString();
        } catch (Exception e) {

        }
        return header;
    }

    /**
     * Plain GET without the report headers; same as calling the four-argument form with is_report
     * false.
     */
    public void GetReq(final String http_url, final Map<String, String> par, final HttpCallBack httpCallBack) {
        GetReq(http_url, par, false, httpCallBack);
    }

    public void GetReq(final String http_url, final Map<String, String> par, final boolean is_report, final HttpCallBack httpCallBack) {
        // Read on the calling thread before the worker starts, so the headers show the login state
        // at call time; a missing login time becomes "0".
        final String is_login = "" + SpUtils.getBoolean(CmgameApplication.mContext, "httpislogin");
        final String timestamp = "" + SpUtils.getKey(CmgameApplication.mContext, "httplogintime", 0L);
        XLog.i("https------->", "uuid" + uuid + "==" + device + "==" + is_login + "==" + timestamp + "==" + istech);
        new Thread() {
            public void run() {
                try {
                    String param = "";
                    String url = "";
                    // Builds the query by prefixing each pair with "&" and dropping the first
                    // character. For example, {a:"1", b:"x y"} gives "&a=1&b=x+y", then http_url +
                    // "?a=1&b=x+y". Values are URL-encoded and keys are not, and pairs follow the
                    // map's iteration order. A null value makes URLEncoder throw, which ends in
                    // the failure callback.
                    if (null != par && par.size() > 0) {
                        for (String key : par.keySet()) {
                            param += "&" + key + "=" + URLEncoder.encode(par.get(key), "UTF-8");
                        }
                        url = http_url + "?" + param.substring(1);
                    } else {
                        url = http_url;
                    }

                    URL htpurl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) htpurl.openConnection();//创建HttpURLConnection对象
                    conn.setRequestMethod("GET");//默认值为：GET  (对服务器端上数据)
                    conn.setRequestProperty("uuid", uuid);
                    conn.setRequestProperty("channel", channel);
                    conn.setRequestProperty("umid", umid);
                    conn.setRequestProperty("device", device);
                    conn.setRequestProperty("platform", "2");
                    conn.setRequestProperty("is_login", is_login);
                    conn.setRequestProperty("login_time", timestamp);
                    conn.setRequestProperty("istech", "" + istech);
                    // Report requests add three stored counters as headers: the isOld flag written
                    // by getUniqueID, a level count and a spot count.
                    if (is_report) {
                        conn.setRequestProperty("isOld", String.valueOf(SpUtils.getBoolean(CmgameApplication.mContext, "isOld")));
                        conn.setRequestProperty("maxLevel", "" + SpUtils.getInt(CmgameApplication.mContext, "levelCount"));
                        conn.setRequestProperty("spotCount", "" + SpUtils.getInt(CmgameApplication.mContext, "showcount_spot"));
                    }
                    // String concatenation turns a null from getStr into the literal text "null".
                    conn.setRequestProperty("code", "" + SpUtils.getStr(CmgameApplication.mContext, "code"));
                    //当请求是get请求时，将数据拼接在url的尾部，然后分离出来是一个数组。服务器端可以通过request.getQueryString()得到【把http_url和param组合在来的地址】
                    conn.setReadTimeout(5000);//设置超时读取时间
                    conn.setConnectTimeout(5000);//设置超时连接时间
                    conn.connect();

                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, takes the error branch.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {//请求成功
                        InputStreamReader is = new InputStreamReader(conn.getInputStream());
                        BufferedReader br = new BufferedReader(is);
                        StringBuffer result = new StringBuffer("");
                        String inputLine = "";
                        // readLine strips line endings, so a multi-line body reaches the callback
                        // joined with no newlines. On Android the default charset is UTF-8, so the
                        // getBytes-and-decode step returns the same text.
                        while ((inputLine = br.readLine()) != null) {
                            String line = new String(inputLine.getBytes(), "utf-8");
                            result.append(line);
                        }
                        br.close();

                        // sendMessage hands the body and callback to the handler's thread, and the
                        // callback runs there rather than on this worker thread.
                        Message message = new Message();
                        message.what = 4096;
                        Bundle bundle = new Bundle();
                        bundle.putString("GET_Body", result.toString());
                        if (null != httpCallBack) {
                            bundle.putSerializable("CallBack", httpCallBack);
                        }
                        message.setData(bundle);
                        handler.sendMessage(message);
                        Log.e("请求成功", "");
                    } else {//请求失败
                        Message message = new Message();
                        message.what = 4097;
                        Bundle bundle = new Bundle();
                        // Error text has the form "code=404==message=Not Found"; the callback
                        // receives it through OnFailure.
                        bundle.putString("GET_Error", "code=" + conn.getResponseCode() + "==message=" + conn.getResponseMessage());
                        if (null != httpCallBack) {
                            bundle.putSerializable("CallBack", httpCallBack);
                        }
                        message.setData(bundle);
                        handler.sendMessage(message);
                        Log.e("请求错误", "code=" + conn.getResponseCode() + "==message=" + conn.getResponseMessage());
                    }
                    conn.disconnect();
                } catch (final Exception e) {
                    Log.e("网络链接错误", http_url + "==" + e.toString());
                    if (null != httpCallBack) {
                        handler.post(new Runnable() {
                            public void run() {
                                httpCallBack.OnFailure("" + e.toString());
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * POST whose body par is written as UTF-8 under a JSON Content-Type. It also sends a stored
     * openId header, which the header-map overload does not send.
     */
    public void PostReq(final String http_url, final String par, final HttpCallBack httpCallBack) {
        final String is_login = "" + SpUtils.getBoolean(CmgameApplication.mContext, "httpislogin");
        final String timestamp = "" + SpUtils.getKey(CmgameApplication.mContext, "httplogintime", 0L);
        XLog.i("https------->", "uuid" + uuid + "==" + device + "==" + is_login + "==" + timestamp + "==" + istech);
        new Thread() {
            public void run() {
                try {
                    URL htpurl = new URL(http_url);
                    HttpURLConnection conn = (HttpURLConnection) htpurl.openConnection();//创建HttpURLConnection对象
                    // setDoOutput must be true before getOutputStream, or the body cannot be
                    // written.
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestMethod("POST");//默认值为：GET  (对服务器端上数据)
                    setPostCommonHeader(conn);
                    conn.setRequestProperty("is_login", is_login);
                    conn.setRequestProperty("login_time", timestamp);
                    conn.setRequestProperty("istech", "" + istech);
                    conn.setRequestProperty("openId", SpUtils.getStr(CmgameApplication.mContext, "openId"));
                    conn.setReadTimeout(5000);//设置超时读取时间
                    conn.setConnectTimeout(5000);//设置超时连接时间
                    // The body is written and the stream closed before getResponseCode, because
                    // reading the status finishes the request. A null par makes write throw, which
                    // leads to the failure callback.
                    conn.connect();
                    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                    out.write(par);
                    out.close();

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {//请求成功
                        InputStreamReader is = new InputStreamReader(conn.getInputStream());
                        BufferedReader br = new BufferedReader(is);
                        StringBuffer result = new StringBuffer("");
                        String inputLine = "";
                        while ((inputLine = br.readLine()) != null) {
                            String line = new String(inputLine.getBytes(), "utf-8");
                            result.append(line);
                        }
                        br.close();

                        Message message = new Message();
                        message.what = 8192;
                        Bundle bundle = new Bundle();
                        bundle.putString("POST_Body", result.toString());
                        if (null != httpCallBack) {
                            bundle.putSerializable("CallBack", httpCallBack);
                        }
                        message.setData(bundle);
                        handler.sendMessage(message);
                        Log.e("请求成功", "" + result.toString());
                    } else {//请求失败
                        Message message = new Message();
                        message.what = 8193;
                        Bundle bundle = new Bundle();
                        bundle.putString("POST_Error", "code=" + conn.getResponseCode() + "==message=" + conn.getResponseMessage());
                        if (null != httpCallBack) {
                            bundle.putSerializable("CallBack", httpCallBack);
                        }
                        message.setData(bundle);
                        handler.sendMessage(message);
                        Log.e("请求错误", "code=" + conn.getResponseCode() + "==message=" + conn.getResponseMessage());
                    }
                    conn.disconnect();
                } catch (final Exception e) {
                    Log.e("网络链接错误", http_url + "==" + e.toString());
                    if (null != httpCallBack) {
                        handler.post(new Runnable() {
                            public void run() {
                                httpCallBack.OnFailure("" + e.toString());
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * Caller headers are applied after the common ones. setRequestProperty replaces a header of
     * the same name, so an entry such as "uuid" in header overrides the value from init.
     */
    public void PostReq(final String http_url, final Map<String, String> header, final String par, final HttpCallBack httpCallBack) {
        final String is_login = "" + SpUtils.getBoolean(CmgameApplication.mContext, "httpislogin");
        final String timestamp = "" + SpUtils.getKey(CmgameApplication.mContext, "httplogintime", 0L);
        XLog.i("https------->", "uuid" + uuid + "==" + device + "==" + is_login + "==" + timestamp + "==" + istech);
        new Thread() {
            public void run() {
                try {
                    URL htpurl = new URL(http_url);
                    HttpURLConnection conn = (HttpURLConnection) htpurl.openConnection();//创建HttpURLConnection对象
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestMethod("POST");//默认值为：GET  (对服务器端上数据)
                    setPostCommonHeader(conn);
                    conn.setRequestProperty("is_login", is_login);
                    conn.setRequestProperty("login_time", timestamp);
                    conn.setRequestProperty("istech", "" + istech);
                    // A null or empty header map is skipped, so the request carries only the
                    // common headers.
                    if (header != null && header.size() > 0) {
                        for (Map.Entry<String, String> entry : header.entrySet()) {
                            conn.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    conn.setReadTimeout(5000);//设置超时读取时间
                    conn.setConnectTimeout(5000);//设置超时连接时间
                    conn.connect();
                    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                    out.write(par);
                    out.close();

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {//请求成功
                        InputStreamReader is = new InputStreamReader(conn.getInputStream());
                        BufferedReader br = new BufferedReader(is);
                        StringBuffer result = new StringBuffer("");
                        String inputLine = "";
                        while ((inputLine = br.readLine()) != null) {
                            String line = new String(inputLine.getBytes(), "utf-8");
                            result.append(line);
                        }
                        br.close();

                        Message message = new Message();
                        message.what = 8192;
                        Bundle bundle = new Bundle();
                        bundle.putString("POST_Body", result.toString());
                        if (null != httpCallBack) {
                            bundle.putSerializable("CallBack", httpCallBack);
                        }
                        message.setData(bundle);
                        handler.sendMessage(message);
                        Log.e("请求成功", "" + result.toString());
                    } else {//请求失败
                        Message message = new Message();
                        message.what = 8193;
                        Bundle bundle = new Bundle();
                        bundle.putString("POST_Error", "code=" + conn.getResponseCode() + "==message=" + conn.getResponseMessage());
                        if (null != httpCallBack) {
                            bundle.putSerializable("CallBack", httpCallBack);
                        }
                        message.setData(bundle);
                        handler.sendMessage(message);
                        Log.e("请求错误", "code=" + conn.getResponseCode() + "==message=" + conn.getResponseMessage());
                    }
                    conn.disconnect();
                } catch (final Exception e) {
                    Log.e("网络链接错误", http_url + "==" + e.toString());
                    if (null != httpCallBack) {
                        handler.post(new Runnable() {
                            public void run() {
                                httpCallBack.OnFailure("" + e.toString());
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * Common headers shared by both POST overloads. GetReq sets the same identity values itself
     * but sends no Content-Type.
     */
    private void setPostCommonHeader(HttpURLConnection con) {
        con.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        con.setRequestProperty("uuid", uuid);
        con.setRequestProperty("channel", channel);
        con.setRequestProperty("umid", umid);
        con.setRequestProperty("platform", "2");
        con.setRequestProperty("device", device);
    }

    /**
     * Returns the stored id, or creates one from a random UUID with its dashes removed (36
     * characters minus 4 dashes gives 32 hex characters) and stores it. It also writes isOld:
     * false when a new id is made, true when one already existed. Since init calls this method,
     * calling init a second time sets isOld to true even within the same run.
     */
    public String getUniqueID(Context mContext) {
        String uuid = SpUtils.getStr(mContext, "uuid");
        if (uuid == null || uuid.equals("")) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            SpUtils.put(mContext, "uuid", uuid);
            SpUtils.put(mContext, "isOld", false);
        } else {
            SpUtils.put(mContext, "isOld", true);
        }
        return uuid;
    }

}
