/*
 * Builds a signed Volley POST for client load monitoring. It wraps the caller's object and event
 * type in a JSON envelope together with the client type and device UUID.
 */
package com.renrivia.game.net.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.BaseApplication;
import com.renrivia.game.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.zalrilor.lib.util.StringUtil;

/**
 * 客户端加载监控上报
 */

public class MonitorRequest extends StringRequest {
    private static final String PROJECT_ID = "cpc2bc";
    private static final String BUSINESS_ID = "clientload";
    private static final String SECRET = "MONITOR_SECRET_PLACEHOLDER";
    String data;
    String sign;

    public MonitorRequest(Object object, String type, BaseOnHttpListener listener) {
        super(Method.POST, "https://report.example/commonReport/report", listener, listener);
        JSONObject json = new JSONObject();
        // Pad takes precedence over TV; any other device reports android_mobile.
        String clientType = AppConfig.IS_PAD ? "android_pad" : AppConfig.IS_TV ? "android_tv" : "android_mobile";
        // Every step runs inside this try, and a failure is dropped silently. That leaves data and
        // sign unset and keeps Volley's default retry policy.
        try {
            json.put("client_type", clientType);
            json.put("event_type", type);
            json.put("data", object);
            json.put("uuid", BaseApplication.getInstance().getUUID());
            data = json.toString();
            // Same scheme as the other report requests: upper-case MD5 hex of secret, project id,
            // "|", business id, "|", data and secret.
            sign = StringUtil.md5(SECRET + PROJECT_ID + "|" + BUSINESS_ID + "|" + data + SECRET).toUpperCase();
            setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            LogUtils.LOGD("cpc2bc-data-report", "data : " + data);
        } catch (Exception e) {}
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("projectId", PROJECT_ID);
        map.put("businessId", BUSINESS_ID);
        return map;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Sends the exact text that was signed, in the platform default charset.
        return data.getBytes();
    }
}
