/*
 * Builds a signed Volley POST that reports a batch of log strings as one JSON object. The
 * constructor collects device, user, channel and dispatch order fields plus the logs, then
 * serializes and signs them once. getHeaders and getBody later send that signature and the same
 * serialized text.
 */
package com.renrivia.game.net.volley;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.BaseApplication;
import com.renrivia.game.manager.HotfixManager;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.webview.kt.WebStreamManager;
import com.renrivia.game.util.LogUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.zalrilor.lib.util.StringUtil;

/**
 * v4 数据上报
 */

public class LogV4Request extends StringRequest {
    private static final String PROJECT_ID = "cpc2bc";
    private static final String BUSINESS_ID = "clientv4";
    private static final String SECRET = "V4_SECRET_PLACEHOLDER";
    String data;
    String sign;
    /**
     * Joins the project and business ids inside the signed text.
     */
    public static final String separator = "|";

    public LogV4Request(String[] logs, BaseOnHttpListener listener) {
        super(Method.POST, "https://report.example/commonReport/report", listener, listener);
        JSONObject json = getData(logs);
        data = json.toString();
        // Done before signing, so the signature covers exactly the text that getBody sends.
        data = data.replaceAll("\n", "");
        // Upper-case MD5 hex of SECRET, PROJECT_ID, "|", BUSINESS_ID, "|", data and SECRET; the
        // ids match the headers.
        sign = StringUtil.md5(SECRET + PROJECT_ID + separator + BUSINESS_ID + separator + data + SECRET).toUpperCase();
        setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        LogUtils.LOGD("data-report-v4", "data : " + data);
    }

    /**
     * 构建上报的json数据, 日志依次放入r1, r2...
     */
    private JSONObject getData(String[] logs) {
        // Pad wins over TV when both flags are set; if neither is set the value is "android".
        String client_type = AppConfig.IS_PAD ? "pad" : AppConfig.IS_TV ? "tv" : "android";
        UserBean user = LoginManager.getUser();
        JSONObject json = new JSONObject();
        try {
            json.put("epc", "100001"); // V4 环境
            json.put("cno", AppConfig.getChannel()); // 渠道
            json.put("clTy", client_type); // 客户端类型
            json.put("sysTy", "android");
            json.put("mac", com.renrivia.game.util.NetUtil.getMacAddress());
            json.put("v", getVersionName());
            // finger carries the same MAC value as mac.
            json.put("finger", com.renrivia.game.util.NetUtil.getMacAddress());
            // The user id is an empty string when no one is logged in.
            json.put("kId", user != null ? user.getKedouId() : "");
            json.put("uuid", BaseApplication.getInstance().getUUID());
            json.put("dno", WebStreamManager.getInstance().getDispatchOrderNo());
            // Keys start at one, so logs {"x","y"} give r1="x" and r2="y"; an empty array adds no
            // r keys.
            for(int i = 0; i < logs.length; i ++) {
                json.put("r" + (i + 1), logs[i]);
            }
        } catch (JSONException e) {
            // A JSONException stops filling, and the object built up to that point is still
            // returned and sent.
            Log.e("LogV4Request", "getData: error");
        }
        return json;
    }

    /**
     * 获取格式化版本信息(热修+apk)
     *
     * @return string格式
     */
    private String getVersionName() {
        // For example, hotfix name "1.2" gives "v1.2_119".
        return MessageFormat.format("v{0}_{1}", HotfixManager.getInstance().getVersionName(), 119);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("projectId", PROJECT_ID);
        map.put("businessId", BUSINESS_ID);
        return map;
    }

    @Override
    public byte[] getBody() {
        return data.getBytes();
    }
}
