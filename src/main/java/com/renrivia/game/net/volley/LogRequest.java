/*
 * Builds a signed Volley POST that reports one tab-separated text log line. The constructor puts
 * the caller's body between a prefix (timestamp, platform, user key, channel) and a suffix (device
 * and version fields), strips newlines and signs the result. getHeaders and getBody then send that
 * signature and the exact same string.
 */
package com.renrivia.game.net.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.manager.HotfixManager;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.webview.kt.WebStreamManager;
import com.renrivia.game.util.LogUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.StringUtil;

/**
 * 数据上报
 */

public class LogRequest extends StringRequest {

    String data;
    String sign;

    /**
     * Turns null into "" so MessageFormat does not print the word null into the line.
     */
    public String safeString(String str) {
        return str == null ? "" : str;
    }

    public LogRequest(String body, BaseOnHttpListener listener) {
        super(Method.POST, "https://report.example/commonReport/report", listener,listener);
        StringBuilder builder =new StringBuilder();
        data = builder.append(getPrefixData()).append(body).append(getSuffixData()).toString();
        // Runs after the prefix and suffix are added and before signing, so newlines anywhere in
        // the line are removed; for example "a\nb" is sent as "ab".
        data = data.replaceAll("\n", "");
        // The sign is the upper-case MD5 hex of the fixed secret, project id, "|", business id,
        // "|", the data and the secret again. The ids must match those sent by getHeaders.
        sign = StringUtil.md5("REPORT_SECRET_PLACEHOLDER" + "h5icloud" + "|" + "h5ydn" + "|" + data +"REPORT_SECRET_PLACEHOLDER").toUpperCase();
        // 20-second timeout with Volley's default retry count and backoff.
        setRetryPolicy(new DefaultRetryPolicy(20*1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        LogUtils.LOGD("data-report","data : "+data);
    }

    /**
     * 获取前置日志
     *
     * @return 格式化String
     */
    private String getPrefixData() {
        UserBean user = LoginManager.getUser();
        // Without a logged-in user the key field is empty but still present, so the column count
        // stays fixed.
        String userKey = user != null ? user.getKedouId():"";
        SPUtil.get("ip","##clientIP##");
        return MessageFormat.format("{0}\t{1}\t{2}\t{3}\t", String.valueOf(System.currentTimeMillis()), "android", userKey, AppConfig.getChannel());
    }

    /**
     * 获取后置日志
     *
     * @return String
     */
    private String getSuffixData() {
        // Seven tab-separated fields with no trailing tab; a null test code becomes an empty field
        // through safeString.
        return MessageFormat.format("{0}\t{1}\t{2}\t{3}\t{4}\t{5}\t{6}", safeString(AppConfig.getTestEpCode()),//测试包标记
                WebStreamManager.getInstance().getDispatchOrderNo(),//串码
                "android",            //终端类型
                "other",             // 物理机还是虚拟机
                com.renrivia.game.util.NetUtil.getMacAddress(),
                getVersionName(),
                com.renrivia.game.util.NetUtil.getMacAddress());//设备Mac地址
    }

    /**
     * 获取格式化版本信息(热修+apk)
     *
     * @return string格式
     */
    private String getVersionName() {
        // Joins the hotfix version name and a fixed build number; for example hotfix name "1.2"
        // gives "v1.2_119".
        return MessageFormat.format("v{0}_{1}", HotfixManager.getInstance().getVersionName(), 119);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        map.put("projectId", "h5icloud");
        map.put("businessId", "h5ydn");
        return map;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Sends the exact string that was signed, encoded in the platform default charset.
        return data.getBytes();
    }
}
