/*
 * Bridges an H5 page in a WebView and the native app in both directions. Methods marked
 * @JavascriptInterface take a JSON message carrying meta.id and request.params or event.data, do
 * native work (streaming, payment, sharing, storage, login, ads, clipboard) and reply by calling
 * the page function named in h5method. The public non-annotated methods push requests or events to
 * fixed page function names. Every outbound call goes through sendToWeb, which posts to the
 * WebView and evaluates "name(json)". Pushes depend on the "init" handshake: initRequest,
 * parseInitResponse and resetH5Initialization share a generation counter and a one-second retry
 * that repeats until the page answers success or onDestroy sets destroyed.
 */
package com.renrivia.game.ui.webview.jsinterface;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.PayBean;
import com.renrivia.game.bean.ShareBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.flame.RewardVideoAdManager;
import com.renrivia.game.manager.MatchGameManager;
import com.renrivia.game.manager.OaidManager;
import com.renrivia.game.manager.ShareManager;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.StreamNotifyManager;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.ad.GDTAdApi;
import com.renrivia.game.net.ad.OppoAdApi;
import com.renrivia.game.net.ad.VivoAdApi;
import com.renrivia.game.net.ad.XiaoMiAdApi;
import com.renrivia.game.net.stream.GetStreamOrderApi;
import com.renrivia.game.ui.floatball.ExternalDeviceManager;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.feedback.presenter.FeedbackPresenter;
import com.renrivia.game.ui.me.setting.presenter.SettingItemDataHelper;
import com.renrivia.game.ui.me.setting.presenter.SettingPresenter;
import com.renrivia.game.ui.me.topup.pay.model.PayModel;
import com.renrivia.game.ui.me.topup.pay.model.PayModelApi;
import com.renrivia.game.ui.me.topup.pay.model.PayResultCheckCallback;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;
import com.renrivia.game.ui.test.GamepadTestActivity;
import com.renrivia.game.ui.webview.jsinterface.protocol.EventBuilder;
import com.renrivia.game.ui.webview.jsinterface.protocol.RequestBuilder;
import com.renrivia.game.ui.webview.jsinterface.protocol.ResponseBuilder;
import com.renrivia.game.ui.webview.kt.WebStreamManager;
import com.renrivia.game.upush.AliasManager;
import com.renrivia.game.util.DeviceIdUtil;
import com.renrivia.game.util.JsonUtils;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.NetUtil;
import com.renrivia.game.util.ToastUtil;
import com.renrivia.game.util.ping.NodePingResultCallback;
import com.renrivia.game.util.ping.PingResult;
import com.renrivia.game.util.walle.ChannelInfo;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zalrilor.lib.Zalrilor;

/**
 * One instance serves one WebView; onDestroy must be called with the host so queued retries,
 * listeners and the ad and payment helpers stop.
 */
public class WebViewJsInterface {
    private final String TAG = "WebViewJsInterface";
    /**
     * Prefix added to every key the page saves through setStorage and getStorage, so page key
     * "theme" is kept as "H5_STORAGEtheme" in the default SPUtils store.
     */
    private final String SPU_TAG = "H5_STORAGE";
    private final Context mContext;
    private Activity mActivity;
    private final WebView mWebView;
    // 用于保存当前需要处理的派单号
    private String mDispatchOrderNo = "";
    // 激励任务相关
    private String mRewardAdUserId = "", mRewardAdUserCustomData = "";
    // 串流进入方式
    private int mEnterCode = 1;
    // 计算区域配置id
    private int mComputingRegionConfigId = 1;
    //游戏ID
    private int mPkgID = 0;
    /**
     * Last navigation bar height passed to initRequest; retryInitRequest reuses it because a
     * delayed Runnable cannot take arguments.
     */
    private int mNavBarHeight = 0;
    /**
     * A single shared Runnable, so handler.removeCallbacks cancels exactly the pending retry;
     * running it repeats the whole handshake.
     */
    private final Runnable retryInitRequest = () -> {
        Log.d(TAG, "need retryInitRequest");
        initRequest(mNavBarHeight);
    };
    /**
     * Main-looper handler; JavascriptInterface methods are called on a WebView background thread,
     * so listener calls, ad events and retries are posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True only between a successful init response and the next reset; sendPushMessage refuses to
     * send while it is false.
     */
    public boolean isInitH5Success = false;
    /**
     * Set once by onDestroy and never cleared; initRequest, parseInitResponse, the init callback
     * and posted tasks check it and return early.
     */
    private boolean destroyed = false;
    /**
     * Bumped by every reset. An init callback compares the value it captured with the current one
     * and ignores itself when they differ, so only the newest request's answer counts.
     */
    private int initRequestGeneration = 0;

    public int getEnterCode() {
        return mEnterCode;
    }

    public void setEnterCode(int mEnterCode) {
        this.mEnterCode = mEnterCode;
    }

    public int getComputingRegionConfigId() {
        return mComputingRegionConfigId;
    }

    public void setComputingRegionConfigId(int mComputingRegionConfigId) {
        this.mComputingRegionConfigId = mComputingRegionConfigId;
    }

    public int getPkgID() {
        return mPkgID;
    }

    public void setPkgID(int mPkgID) {
        this.mPkgID = mPkgID;
    }

    /**
     * Overwritten by startStream, cleared by stopStream and sendStopStream, and passed to the
     * stream order query in startAndroidPage.
     */
    public void setDispatchOrderNo(String dispatchOrderNo) {
        mDispatchOrderNo = dispatchOrderNo;
    }

    public String getDispatchOrderNo() {
        return mDispatchOrderNo;
    }

    /**
     * Activity and Context are kept apart: mActivity starts the stream screen and feedback and
     * drives ads, while mContext reads resources and starts the settings and gamepad test screens.
     */
    public WebViewJsInterface(Activity activity, Context context, WebView webView) {
        mActivity = activity;
        mContext = context;
        mWebView = webView;
    }

    /**
     * Forwards only after startAppPay has created the payment model; before that there is nothing
     * to resume.
     */
    public void onResume() {
        if (mPayApi != null) mPayApi.onActivityResume();
    }

    public void onDestroy() {
        // Set first so callbacks that are already queued see it and return instead of touching the
        // page.
        destroyed = true;
        RewardVideoAdManager.getInstance().destroy(mActivity);
        onInitSuccessListener = null;
        onCheckAppVersionListener = null;
        // Also cancels any pending init retry and invalidates in-flight init callbacks through the
        // generation counter.
        resetH5Initialization();
        if (mPayApi != null) mPayApi.onActivityDestroy();
    }

    /**
     * Posts to the WebView thread, where evaluateJavascript has to run, because callers include
     * bridge, network and ping callback threads. message is inserted unquoted as the argument, so
     * it must already be a valid JavaScript expression such as a JSON object string: h5method
     * "init" with {"a":1} evaluates init({"a":1}).
     */
    public void sendToWeb(String message, @Nonnull String h5method, WebViewCallback callback) {
        mWebView.post(() -> {
            String jsCode = String.format("javascript:%s(%s)", h5method, message);
            LogUtils.LOGD(TAG, "sendToWeb: jsCode: " + jsCode);

            mWebView.evaluateJavascript(jsCode, value -> {
                // evaluateJavascript hands back the JS result as JSON text, so a returned string
                // arrives quoted and escaped; the callback is skipped when it is null or when the
                // value is null.
                if (callback != null && value != null) {
                    // 修正转义字符（处理反斜杠转义）
                    if (value.startsWith("\"") && value.endsWith("\"")) {
                        // Example: the page returns the string {"ok":1}, which arrives as
                        // "{\"ok\":1}" with outer quotes. Stripping the quotes and unescaping
                        // gives {"ok":1}. Escaped quotes are restored before doubled backslashes,
                        // and other escapes such as \n are left as they are.
                        value = value.substring(1, value.length() - 1);
                        // 解码常见转义字符
                        value = value.replace("\\\"", "\"")
                                .replace("\\\\", "\\");
                    }
                    LogUtils.LOGD(TAG, "sendToWeb: receive response: " + value);
                    // Runs on the WebView thread, so callbacks that need other state must keep
                    // that in mind; the init callback only checks fields and parses.
                    callback.onResult(value);
                }
            });
        });
    }

    /**
     * 构建错误响应
     *
     * @param id      请求 ID
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    private String buildErrorResponse(String id, int errCode, String errMsg) {
        // id may be null when parsing failed before meta.id was read; the builder then gets null
        // and the page cannot match the reply to its request.
        ResponseBuilder builder = new ResponseBuilder(id, false);
        builder.setError(errCode, errMsg);
        LogUtils.LOGE(TAG, "buildErrorResponse: " + builder.build().toString());
        return builder.build().toString();
    }

    /**
     * 构建异常错误响应
     *
     * @param id        请求 ID
     * @param exception 异常
     */
    private String buildExceptionErrorResponse(String id, Exception exception) {
        // Every parse failure the bridge catches is reported the same way: code 500 with the
        // exception text appended to the fixed prefix.
        return buildErrorResponse(id, 500, "客户端内部错误：" + exception.getMessage());
    }

    /**
     * 发送心跳
     */
    public void heartbeat(StreamTimeBean bean) {
        // The bean goes through Gson and back into a JSONObject so that its fields become the
        // request params; if that conversion fails the heartbeat is still sent, just without
        // params.
        RequestBuilder builder = new RequestBuilder();
        //将java数据类转化为json字符串
        Gson gson = new Gson();
        String jsonStr = gson.toJson(bean);
        // A fingerprint that differs from this device's MAC is logged as disconnection cause 2;
        // otherwise a hang-up state of 2 is logged as cause 3. A null fingerprint skips the first
        // check, and logging never stops the heartbeat.
        if (bean.getDeviceFingerprint() != null && !Objects.equals(bean.getDeviceFingerprint(), NetUtil.getMacAddress())) {
            SwLog.push(SwLog.Site.Stream.disConnection(2));
        } else if (bean.getHangUpState() == 2) {
            SwLog.push(SwLog.Site.Stream.disConnection(3));
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            builder.setParams(json);
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "heartbeat: JSONException: " + e.getMessage());
        }
        // Fire-and-forget: no callback is given, so the page's return value is ignored.
        sendToWeb(builder.build().toString(), "heartbeat", null);
        LogUtils.LOGD(TAG, "heartbeat");
    }

    /**
     * Starts the init handshake, which the page must answer before isInitH5Success becomes true.
     * Each call invalidates earlier requests first, so calling it again, for example with a new
     * bar height, replaces a pending handshake instead of adding a second one.
     */
    public void initRequest(int navBarHeight) {
        if (destroyed) {
            return;
        }
        resetH5Initialization();
        // Captured after the reset's increment, so this request's callback is accepted only until
        // the next reset.
        int requestGeneration = initRequestGeneration;
        mNavBarHeight = navBarHeight;
        try {
            RequestBuilder builder = new RequestBuilder();
            // getIdentifier returns 0 when the dimension is not found, and getDimensionPixelSize
            // then throws; that lands in the catch below and schedules a retry.
            int resourceId = mContext.getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            int sbHeight = mContext.getResources().getDimensionPixelSize(resourceId);
            // An empty channel is sent as "guanwang"; the version code and version name are fixed
            // values written here, not read from the package.
            builder.setParam("epCode", "100001")
                    .setParam("channelNo", AppConfig.getChannel().isEmpty() ? "guanwang" : AppConfig.getChannel())
                    .setParam("versionCode", 119)
                    .setParam("versionName", "4.1.9")
                    .setParam("systemVersion", "Android " + Build.VERSION.RELEASE)
                    .setParam("deviceId", NetUtil.getMacAddress())
                    .setParam("scene", 4)
                    .setParam("oaid", OaidManager.getInstance().getOAID())
                    .setParam("statusBarHeight", sbHeight)
                    .setParam("navBarHeight", navBarHeight)
                    .setParam("installTime", DeviceIdUtil.getAppInstallTimestamp(mContext))
            ;
            // Answers for an older generation, or arriving after destroy, are dropped so a late
            // response cannot mark a newer handshake as done.
            sendToWeb(builder.build().toString(), "init", response -> {
                if (destroyed || requestGeneration != initRequestGeneration) {
                    return;
                }
                parseInitResponse(response);
            });
            LogUtils.LOGD(TAG, "initRequest: send init request, navBarHeight=" + navBarHeight);
        } catch (Exception e) {
            // Uses the same shared Runnable as the failure path in parseInitResponse, so one
            // removeCallbacks in resetH5Initialization clears every pending retry.
            handler.postDelayed(retryInitRequest, 1000);
            LogUtils.LOGE(TAG, "initRequest: send init request failed:" + e.getMessage());
        }
    }

    /**
     * Run on the main thread when the page calls checkAppVersion; while it is null the page
     * receives a 503 reply instead.
     */
    private Runnable onCheckAppVersionListener;

    public void setOnCheckAppVersionListener(Runnable listener) {
        onCheckAppVersionListener = listener;
    }

    /**
     * 检查App版本更新
     */
    @JavascriptInterface
    public void checkAppVersion(final String message, final String h5method) {
        String requestId = null;
        try {
            if (TextUtils.isEmpty(message)) {
                // An empty message becomes a JSONException so it shares the 400 reply below;
                // requestId is still null at that point.
                throw new JSONException("JSON 为空");
            }

            requestId = new JSONObject(message)
                    .getJSONObject("meta")
                    .getString("id");

            if (TextUtils.isEmpty(requestId)) {
                throw new JSONException("meta.id 为空");
            }

            String finalRequestId = requestId;
            handler.post(() -> {
                if (destroyed) {
                    return;
                }

                // Read once into a local so that onDestroy clearing the field cannot null it
                // between the check and the call.
                Runnable listener = onCheckAppVersionListener;
                if (listener == null) {
                    if (!TextUtils.isEmpty(h5method)) {
                        sendToWeb(buildErrorResponse(finalRequestId, 503, "版本检查页面不可用"), h5method, null);
                    }
                    return;
                }
                // Runs synchronously on the main thread before the reply is built, so a slow
                // listener delays the page's answer.
                listener.run();
                if (!TextUtils.isEmpty(h5method)) {
                    ResponseBuilder builder = new ResponseBuilder(finalRequestId, true);
                    sendToWeb(builder.build().toString(), h5method, null);
                }
            });

        } catch (JSONException e) {
            LogUtils.LOGW(TAG, "checkAppVersion 参数解析失败：" + e.getMessage());
            if (!TextUtils.isEmpty(h5method)) {
                sendToWeb(buildErrorResponse(requestId, 400, "参数错误：meta.id 缺失或 JSON 无效"), h5method, null);
            }
        }
    }

    /**
     * Posted to the main handler after each successful init, so it runs again whenever the
     * handshake is repeated and succeeds.
     */
    private Runnable onInitSuccessListener;

    public void setOnInitSuccessListener(Runnable listener) {
        onInitSuccessListener = listener;
    }

    /**
     * Clears the init flag, invalidates any in-flight init callback and cancels a pending retry.
     * It sends nothing itself, so a later initRequest or retry is needed to become initialized
     * again.
     */
    public void resetH5Initialization() {
        isInitH5Success = false;
        initRequestGeneration++;
        handler.removeCallbacks(retryInitRequest);
    }

    /**
     * Expects {"response":{"success":true}}; a null, malformed or false response counts as failure
     * and schedules a retry.
     */
    public void parseInitResponse(String response) {
        if (destroyed) {
            return;
        }

        boolean initSuccess = false;
        try {
            // null is replaced by an empty string so it fails parsing like any other bad payload
            // rather than needing its own branch.
            JSONObject jsonObject = new JSONObject(response == null ? "" : response);
            JSONObject responseObject = jsonObject.getJSONObject("response");
            initSuccess = responseObject.getBoolean("success");
        } catch (JSONException e) {
            LogUtils.i(TAG, "parseInitResponse: error");
        }

        // On success the page receives the current gamepad count and login state right away,
        // before the init listener runs.
        if (initSuccess) {
            handler.removeCallbacks(retryInitRequest);
            isInitH5Success = true;
            sendGamepadCount(ExternalDeviceManager.getInstance().getInputDevices().getGampepadList().size());
            // The page's state codes are 1 for logged in and 2 for logged out; token and id may be
            // null and are sent as empty strings.
            sendUserStatus(!LoginManager.isLogin() ? 2 : 1, LoginManager.getKouDouId(), LoginManager.getUserToken());
            Runnable listener = onInitSuccessListener;
            if (listener != null) {
                handler.post(listener);
            }
        } else {
            // Failure resets first, which bumps the generation, then schedules a full initRequest
            // one second later; this loop ends only on success or destroy.
            resetH5Initialization();
            handler.postDelayed(retryInitRequest, 1000);
        }
    }

    /**
     * 推送消息到 H5
     *
     * @param extra extra 数据（支持嵌套 JSON）
     */
    public boolean sendPushMessage(String extra) {
        if (destroyed || !isInitH5Success) {
            return false;
        }

        try {
            JSONObject extraObj = new JSONObject(extra);
            if (extraObj.length() == 0) {
                LogUtils.LOGW(TAG, "推送 extra 为空，跳过发送");
                return true;
            }
            EventBuilder builder = new EventBuilder();
            // extra is parsed and nested as an object, so the page reads data.extra.a directly
            // instead of parsing a string.
            builder.setData("extra", extraObj);
            sendToWeb(builder.build().toString(), "onPushMessage", null);
        } catch (JSONException e) {
            LogUtils.LOGW(TAG, "推送 extra 解析失败，跳过发送：" + e.getMessage());
        }

        return true;
    }

    /**
     * 发送用户状态
     *
     * @param state   状态: 1-登录, 2-未登录
     * @param kedouId 用户ID
     * @param token   登录token
     */
    public void sendUserStatus(int state, String kedouId, String token) {
        // In landscape builds nothing is sent and the push alias is left untouched as well.
        if (AppConfig.IS_LANDSCAPE) {
            LogUtils.LOGD(TAG, "no need to sendUserStatus because isLandscape");
            return;
        }
        // Any state other than 2 binds the alias to kedouId.
        if (state == 2) {
            AliasManager.removeAlias();
        } else {
            AliasManager.bindAlias(kedouId);
        }
        try {
            EventBuilder builder = new EventBuilder();
            builder.setData("state", state)
                    .setData("kedouId", kedouId == null ? "" : kedouId)
                    .setData("token", token == null ? "" : token);
            sendToWeb(builder.build().toString(), "userStatus", null);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "sendUserStatus 事件构建失败：" + e.getMessage());
        }
    }

    /**
     * 检查节点延迟
     */
    @JavascriptInterface
    public void checkLatency(String message, String h5method) {
        String requestId = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject meta = json.getJSONObject("meta");
            requestId = meta.getString("id");
            JSONObject request = json.getJSONObject("request");
            JSONObject params = request.getJSONObject("params");
            List<NodeBean> nodeDataList = new ArrayList<>();
            JSONArray nodesArray = params.getJSONArray("nodes");
            final Map<String, JSONObject> ipToJsonMap = new HashMap<>();
            // Nodes without ip are logged and left out of both the ping list and the reply. A
            // repeated ip is pinged twice, but the map keeps only its last object, which then goes
            // into results once per ping.
            for (int i = 0; i < nodesArray.length(); i++) {
                JSONObject jsonObject = nodesArray.getJSONObject(i);
                if (jsonObject.has("ip")) {
                    nodeDataList.add(new NodeBean(jsonObject.getString("ip")));
                    ipToJsonMap.put(jsonObject.getString("ip"), jsonObject);
                } else {
                    LogUtils.LOGE(TAG, "checkLatency: 缺少必要参数: " + jsonObject);
                }
            }
            // 测完所有节点后把带延迟的节点列表返回给 H5
            final ResponseBuilder builder = new ResponseBuilder(requestId, true);
            // Filled from the ping callbacks in completion order, so results need not follow the
            // order of the request's nodes.
            final JSONArray results = new JSONArray();
            ServiceNodeHelper.getInstance().getSmartRecommend().testALlNodePing(nodeDataList, new NodePingResultCallback() {
                @Override
                public void loopDataForPing(PingResult pingResult, boolean isSuccess) {
                    try {
                        // The incoming JSON objects are modified in place, so each result echoes
                        // every field the page sent plus delay.
                        JSONObject json = ipToJsonMap.get(pingResult.getIp());
                        if (json != null) {
                            json.put("delay", pingResult.getPing());
                            results.put(json);
                            LogUtils.LOGD(TAG, "loopDataForPing: " + pingResult.getIp() + " ping: " + pingResult.getPing());
                        } else {
                            LogUtils.LOGE(TAG, "loopDataForPing: " + pingResult.getIp() + " not found");
                        }
                    } catch (JSONException e) {
                        LogUtils.LOGE(TAG, "loopDataForPing: " + e.getMessage());
                    }
                }

                @Override
                public List<NodeBean> getPageData(boolean isDelay) {
                    return null;
                }

                @Override
                public void pingFinish(int testCount) {
                    // Called once after all pings; the builder and results captured above carry
                    // the whole answer.
                    builder.setData("results", results);
                    String msg = builder.build().toString();
                    sendToWeb(msg, h5method, null);
                }

                @Override
                public void pingFinishDelay(int testCount) {

                }
            });
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "checkLatency 方法参数解析失败：" + e.getMessage() + "\n" + "参数内容：" + message);
            sendToWeb(buildExceptionErrorResponse(requestId, e), h5method, null);
            return;
        }
    }

    @JavascriptInterface
    public void setStorage(String message, String h5method) {
        String msgId = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject meta = json.getJSONObject("meta");
            msgId = meta.getString("id");
            JSONObject request = json.getJSONObject("request");
            JSONObject params = request.getJSONObject("params");
            String key = params.getString("key");
            String value = params.getString("value");
            // Values are always stored as strings; the page has to encode other types itself.
            SPUtils.getInstance().put(SPU_TAG + key, value);
            ResponseBuilder builder = new ResponseBuilder(msgId, true);
            sendToWeb(builder.build().toString(), h5method, null);
            LogUtils.LOGD(TAG, "setStorage 设置成功: " + message);
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "setStorage 参数解析失败：" + e.getMessage() + "\n" + "参数内容：" + message);
            sendToWeb(buildExceptionErrorResponse(msgId, e), h5method, null);
            return;
        }
    }

    @JavascriptInterface
    public void getStorage(String message, String h5method) {
        String msgId = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject meta = json.getJSONObject("meta");
            msgId = meta.getString("id");
            JSONObject request = json.getJSONObject("request");
            JSONObject params = request.getJSONObject("params");
            String key = params.getString("key");
            //判断是否存在
            if (!SPUtils.getInstance().contains(SPU_TAG + key)) {
                sendToWeb(buildErrorResponse(msgId, 1, "key不存在"), h5method, null);
                return;
            }
            //获取值
            String value = SPUtils.getInstance().getString(SPU_TAG + key);
            ResponseBuilder builder = new ResponseBuilder(msgId, true);
            builder.setData("value", value);
            sendToWeb(builder.build().toString(), h5method, null);
            LogUtils.LOGD(TAG, "getStorage 获取成功: " + message);
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "getStorage 参数错误：" + e.getMessage() + "\n" + "参数内容：" + message);
            sendToWeb(buildExceptionErrorResponse(msgId, e), h5method, null);
            return;
        }
    }

    @JavascriptInterface
    public void sendToDataChannel(String message, String h5method) {
        String msgId = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject meta = json.getJSONObject("meta");
            msgId = meta.getString("id");
            JSONObject event = json.getJSONObject("event");
            JSONObject data = event.getJSONObject("data");
            String base64 = data.getString("base64");
            byte[] message2 = Base64.decode(base64, Base64.DEFAULT);
            // Arrays.toString renders the bytes as a bracketed decimal list: the two bytes 72 and
            // 105 are forwarded as "[72, 105]", not as the text they encode. Java bytes are
            // signed, so values above 127 appear as negative numbers.
            String msg = Arrays.toString(message2);
            StreamNotifyManager.sendFromH5(msg);
            ResponseBuilder builder = new ResponseBuilder(msgId, true);
            sendToWeb(builder.build().toString(), h5method, null);
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "sendToDataChannel 参数错误：" + e.getMessage() + "\n" + "参数内容：" + message);
            sendToWeb(buildExceptionErrorResponse(msgId, e), h5method, null);
        }
    }

    /**
     * The opposite direction: text from the data channel is encoded to Base64 from its
     * default-charset bytes and pushed to the page's receiveFromDataChannel function.
     */
    public void receiveFromDataChannel(String message) {
        try {
            String base64 = Base64.encodeToString(message.getBytes(), Base64.DEFAULT);
            // 构建事件对象
            EventBuilder builder = new EventBuilder();
            // size is the length of the encoded string, not the byte count, and with
            // Base64.DEFAULT it includes the line breaks the encoder adds.
            builder.setData("base64", base64).setData("size", base64.length());
            // 发送事件
            sendToWeb(builder.build().toString(), "receiveFromDataChannel", null);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "receiveFromDataChannel 事件构建失败：" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void startStream(String message, String h5method) {
        // 判断串流界面是否存在, 存在就唤起, 不存在就新建
        if (ActivityUtils.isActivityExistsInStack(StreamActivity.class)) {
            LogUtils.LOGD(TAG, "startStream: 串流界面存在, 唤起");
            Intent intent = new Intent(mContext, StreamActivity.class);
            // SINGLE_TOP together with REORDER_TO_FRONT brings the existing instance forward
            // instead of creating a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ActivityUtils.startActivity(intent);
            String msgId = null;
            try {
                JSONObject json = new JSONObject(message);
                JSONObject meta = json.getJSONObject("meta");
                msgId = meta.getString("id");
                sendToWeb(new ResponseBuilder(msgId, true).build().toString(), h5method, null);
            } catch (JSONException e) {
                LogUtils.LOGE(TAG, "startStream 参数异常：" + e.getMessage() + "\n" + "参数内容：" + message);
                sendToWeb(buildExceptionErrorResponse(msgId, e), h5method, null);
            }
        } else {
            // 新建
            LogUtils.LOGD(TAG, "startStream: 串流界面不存在，新建");
            String msgId = null;
            try {
                JSONObject json = new JSONObject(message);
                JSONObject meta = json.getJSONObject("meta");
                msgId = meta.getString("id");
                JSONObject request = json.getJSONObject("request");
                JSONObject params = request.getJSONObject("params");
                // getString throws when identityCode, verifyCode or dispatchOrderNo is absent,
                // which gives the 500 reply; present but empty values reach the check below and
                // give code 2.
                String identityCode = params.getString("identityCode");
                String verifyCode = params.getString("verifyCode");
                // The shared fields are written before validation, so a rejected request still
                // replaces the stored order number, game id, enter code and region config id.
                mDispatchOrderNo = params.getString("dispatchOrderNo");
                String region = JsonUtils.getString(params, "region", "");
                String computingConfigId = JsonUtils.getString(params, "computingConfigId", "");
                mPkgID = JsonUtils.getInt(params, "pkgID", 0);
                String tartExe = JsonUtils.getString(params, "exeName", "");
                // Missing keys default to 0 here, which differs from the initial field values of 1
                // for enter code and region config id.
                mEnterCode = JsonUtils.getInt(params, "rptFromId", 0);
                mComputingRegionConfigId = JsonUtils.getInt(params, "computingRegionConfigId", 0);
                String gameName = JsonUtils.getString(params, "gameName", "");
                int type = JsonUtils.getInt(params, "orderType", 1);
                int gametype = JsonUtils.getInt(params, "gameStartType", 0);
                int starttype = JsonUtils.getInt(params, "orderStartType", 1);
                String gameUrl = JsonUtils.getString(params, "gameInfoUrl", "");
                if (TextUtils.isEmpty(identityCode) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(mDispatchOrderNo)) {
                    LogUtils.LOGE(TAG, "startStream 缺少必要参数: " + message);
                    // The failure log takes its ids from WebStreamManager, not from the values
                    // just parsed.
                    SwLog.push(SwLog.Site.Stream.connectFailure(WebStreamManager.getInstance().getEnterCode(), 1, WebStreamManager.getInstance().getComputingRegionConfigId(), WebStreamManager.getInstance().getPkgID()));
                    sendToWeb(buildErrorResponse(msgId, 2, "参数异常"), h5method, null);

                } else {
                    // 开始串流
                    StreamBean streamBean = new StreamBean(identityCode, verifyCode, mDispatchOrderNo, region, starttype);
                    streamBean.setComputingConfigId(computingConfigId);
                    GameToPcBean gameBean = null;
                    // pkgID 0 means no game is attached: gameBean stays null and is still stored,
                    // which clears any earlier one.
                    if (mPkgID != 0) {
                        String gamename;
                        // orderType 1 with gameStartType 1 uses the exe name as the game name;
                        // orderType 1 with gameStartType 0, or any other orderType, uses gameName.
                        if (type == 1 && gametype == 1) {
                            gamename = tartExe;
                        } else {
                            gamename = gameName;
                        }
                        gameBean = new GameToPcBean(mPkgID, gamename, type, gametype, starttype, gameUrl);
                    }
                    WebStreamManager.getInstance().setGameToPcBean(gameBean);

                    Intent intent = new Intent(mActivity, StreamActivity.class);
                    intent.putExtra("STREAM_BEAN_KEY", streamBean);
                    intent.putExtra("STREAM_GAME_KEY", gameBean);
                    // Success is replied as soon as the activity is asked to start, not when
                    // streaming connects.
                    mActivity.startActivity(intent);
                    String val = new ResponseBuilder(msgId, true)
                            .build()
                            .toString();
                    sendToWeb(val, h5method, null);
                    LogUtils.LOGD(TAG, "startStream 启动成功: " + message);
                }
            } catch (JSONException e) {
                LogUtils.LOGE(TAG, "startStream 参数异常：" + e.getMessage() + "\n" + "参数内容：" + message);
                sendToWeb(buildExceptionErrorResponse(msgId, e), h5method, null);
            }
        }
    }

    @JavascriptInterface
    public void stopStream(String message, String h5method) {
        String msgId = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject meta = json.getJSONObject("meta");
            msgId = meta.getString("id");
            JSONObject request = json.getJSONObject("request");
            JSONObject params = request.getJSONObject("params");
            int reason = params.getInt("reason");
            GamePresenterDelegate presenter = StreamManager.getInstance().getGamePresenter();
            if (presenter != null) {
                if (reason == 1 ||
                        reason == 6 ||
                        reason == 2 ||
                        reason == 3) {
                    presenter.exitStream(reason, false);
                } else {
                    sendToWeb(buildErrorResponse(msgId, 1, "非正常原因, 无法处理"), h5method, null);
                    return;
                }
            } else {
                MatchGameManager.clear();
                LogUtils.LOGI(TAG, "stopStream: mGamePresenter == null");
            }
            sendToWeb(new ResponseBuilder(msgId, true).build().toString(), h5method, null);
            mDispatchOrderNo = "";
            LogUtils.LOGD(TAG, "stopStream 结束成功: " + message);
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "stopStream 参数解析失败：" + e.getMessage() + "\n" + "参数内容：" + message);
            sendToWeb(buildExceptionErrorResponse(msgId, e), h5method, null);
            return;
        }
    }

    /**
     * Native-side stop: sends the reason and the current order number to the page's stopStream
     * function, then forgets the order; no answer is read.
     */
    public void sendStopStream(int reason) {
        try {
            RequestBuilder builder = new RequestBuilder();
            builder.setParam("reason", reason);
            builder.setParam("dispatchOrderNo", mDispatchOrderNo);
            String val = builder.build().toString();
            sendToWeb(val, "stopStream", null);
            mDispatchOrderNo = "";
            LogUtils.i(TAG, "sendStopStream: " + val);
        } catch (Exception e) {
            LogUtils.e(TAG, "sendStopStream 事件构建失败：" + e.getMessage());
        }
    }

    /**
     * Pushes packageId and sceneKey to the page's openActivityGiftPurchase function without a
     * callback; a failure is only logged.
     */
    public void openActivityGiftPurchase(int packageId, String sceneKey) {
        try {
            RequestBuilder builder = new RequestBuilder();
            JSONObject request = builder.build();
            builder.setParam("packageId", packageId);
            builder.setParam("sceneKey", sceneKey);
            String val = request.toString();
            sendToWeb(val, "openActivityGiftPurchase", null);
            LogUtils.LOGD(TAG, "openActivityGiftPurchase: " + val);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "openActivityGiftPurchase 事件构建失败：" + e.getMessage());
        }
    }

    /**
     * After sending, sets WebStreamManager's once-forbid-go-back flag; the flag is set even though
     * the page's answer is not awaited.
     */
    public void startH5Page(int page) {
        try {
            RequestBuilder builder = new RequestBuilder();
            builder.setParam("page", page);
            String val = builder.build().toString();
            sendToWeb(val, "startH5Page", null);
            WebStreamManager.getInstance().setOnceForbidGoBack(true);
            LogUtils.LOGD(TAG, "startH5Page: " + val);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "startH5Page 事件构建失败：" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void startAndroidPage(String message, String method) {
        String msgId = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject meta = json.getJSONObject("meta");
            msgId = meta.getString("id");
            JSONObject request = json.getJSONObject("request");
            JSONObject params = request.getJSONObject("params");
            int page = params.getInt("page");
            boolean isRegister = false;
            // isNewUser is optional and defaults to false; it only affects the login page.
            if (params.has("isNewUser")) {
                isRegister = params.getBoolean("isNewUser");
            }
            switch (page) {
                case 1:
                    // Login is started from the topmost activity rather than mActivity, so it
                    // attaches to whatever screen is in front.
                    LoginManager.login(ActivityUtils.getTopActivity(), isRegister);
                    break;
                case 5:
                    new FeedbackPresenter().start(mActivity);
                    break;
                case 4:
                    mContext.startActivity(new Intent(mActivity, GamepadTestActivity.class));
                    break;
                case 3:
                    WebStreamManager.getInstance().pressBack();
                    break;
                case 2:
                    // Settings opens on both success and failure; the order query only sets
                    // SettingItemDataHelper.haveOrder, which becomes true when a non-null order
                    // comes back and is left unchanged on error.
                    new GetStreamOrderApi(new BaseHttpListener<StreamOrderBean>() {

                        @Override
                        public void onSuccess(StreamOrderBean streamOrderBean) {
                            SettingItemDataHelper.haveOrder = streamOrderBean != null;
                            LogUtils.LOGD(TAG, "onSuccess:get stream order success:" + streamOrderBean);
                            new SettingPresenter().start(mContext);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.LOGE(TAG, "onError:get stream order failed:" + e.getMessage());
                            new SettingPresenter().start(mContext);
                        }
                    }, mDispatchOrderNo).doAction();
                    break;
                default:
                    LogUtils.LOGE(TAG, "startAndroidPage: not exist target page:" + page);
                    sendToWeb(buildErrorResponse(msgId, 1, "未找到目标页面"), method, null);
                    return;
            }
            ResponseBuilder builder = new ResponseBuilder(msgId, true);
            sendToWeb(builder.build().toString(), method, null);
            LogUtils.LOGD(TAG, "startAndroidPage:" + page);
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "startAndroidPage 参数解析失败：" + e.getMessage() + "\n" + "参数内容：" + message);
            sendToWeb(buildExceptionErrorResponse(msgId, e), method, null);
        }
    }

    /**
     * Also sent automatically after every successful init, so the page starts with the current
     * count.
     */
    public void sendGamepadCount(int count) {
        //通知H5 更新手柄数量
        try {
            RequestBuilder builder = new RequestBuilder();
            builder.setParam("gamepadCount", count);
            String val = builder.build().toString();
            sendToWeb(val, "gamepadCount", null);
            LogUtils.LOGD(TAG, "gamepadCount: " + val);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "gamepadCount 事件构建失败：" + e.getMessage());
        }
    }

    // 当前的支付订单号
    private String currentPayOrder = "";

    /**
     * Created from the top activity by the first startAppPay and reused after that; onResume and
     * onDestroy forward to it.
     */
    PayModelApi mPayApi = null;

    @JavascriptInterface
    public void startAppPay(String message, String h5method) {
        String msgId = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject meta = json.getJSONObject("meta");
            msgId = meta.getString("id");
            JSONObject request = json.getJSONObject("request");
            JSONObject params = request.getJSONObject("params");
            final PayBean payBean = new Gson().fromJson(params.toString(), PayBean.class);
            Activity activity = ActivityUtils.getTopActivity();
            // A reused model is told to finish its previous payment first, so the earlier flow
            // ends before the new check begins.
            if (mPayApi != null) {
                mPayApi.finishPay();
            } else {
                mPayApi = PayModel.getInstance(activity);
            }
            String finalMsgId = msgId;
            mPayApi.checkOrderState(payBean, new PayResultCheckCallback() {
                @Override
                public void payResultSuccess(PayBean bean) {
                    String val = new ResponseBuilder(finalMsgId, true)
                            .build()
                            .toString();
                    sendToWeb(val, h5method, null);

                    reportPaySuccess(bean);
                }

                @Override
                public void payResultFail(int errorCode, String errorMessage) {
                    LogUtils.LOGE(TAG, "payResultFail:pay errorCode: " + errorCode +
                            ", errorMessage: " + errorMessage);
                    sendToWeb(buildErrorResponse(finalMsgId, errorCode, errorMessage), h5method, null);
                }
            });
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "startPay 参数解析失败：" + e.getMessage() + "\n" + "参数内容：" + message);
            sendToWeb(buildExceptionErrorResponse(msgId, e), h5method, null);
        }
    }

    @JavascriptInterface
    public void paySuccess(String message, String h5method) {
        String msgId = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject meta = json.getJSONObject("meta");
            msgId = meta.getString("id");
            JSONObject request = json.getJSONObject("request");
            JSONObject params = request.getJSONObject("params");
            final PayBean payBean = new Gson().fromJson(params.toString(), PayBean.class);
            if (payBean != null && payBean.getPayMode() == 10) {
                reportPaySuccess(payBean);
            }
        } catch (Exception e) {
            sendToWeb(buildExceptionErrorResponse(msgId, e), h5method, null);
        }
    }

    /**
     * Reports a payment to whichever ChannelInfo channel this build matches, checked in the order
     * shown, with no report when none matches. The price is scaled by 100 and truncated by the
     * cast, so 12.5 becomes 1250.
     */
    private void reportPaySuccess(PayBean bean) {
        // The same order number arriving twice in a row, for example from startAppPay's callback
        // and then from paySuccess, is reported only once; currentPayOrder is updated only when a
        // channel matched.
        if (bean != null && !Objects.equals(currentPayOrder, bean.getPayOrderNo())) {
            int price = (int) (bean.getPrice() * 100.0);
            if (ChannelInfo.isVivo()) {
                currentPayOrder = bean.getPayOrderNo();
                new VivoAdApi(new BaseHttpListener() {
                    @Override
                    public void onSuccess(Object o) {
                        Log.d("TAG", "onSuccess: report PAY");
                    }
                }, price).doActionIgnoreActivity();
            } else if (ChannelInfo.isXiaoMI()) {
                currentPayOrder = bean.getPayOrderNo();
                new XiaoMiAdApi(new BaseHttpListener() {
                    @Override
                    public void onSuccess(Object o) {
                        Log.d("TAG", "onSuccess: report PAY");
                    }
                }, price).doActionIgnoreActivity();
            } else if (ChannelInfo.isOppo()) {
                currentPayOrder = bean.getPayOrderNo();
                new OppoAdApi(new BaseHttpListener() {
                    @Override
                    public void onSuccess(Object o) {
                        Log.d("TAG", "onSuccess: report PAY");
                    }
                }, bean.getPayOrderNo(), price).doActionIgnoreActivity();
            } else if (ChannelInfo.isGDT()) {
                currentPayOrder = bean.getPayOrderNo();
                new GDTAdApi(new BaseHttpListener() {
                    @Override
                    public void onSuccess(Object o) {
                        Log.d("TAG", "onSuccess: report PAY");
                    }
                }, price).doActionIgnoreActivity();
            }
        }
    }

    @JavascriptInterface
    public void startShare(String message, String h5method) {
        String msgId = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject meta = json.getJSONObject("meta");
            msgId = meta.getString("id");
            JSONObject request = json.getJSONObject("request");
            JSONObject params = request.getJSONObject("params");
            // type is the only required field; without it the 500 reply is sent and nothing is
            // shared.
            int type = params.getInt("type");
            String title = "", content = "", url = "", iconUrl = "";
            boolean isTextOnly = true, isImageOnly = false;
            String imageUrl = "", imageBase64 = "", followText = "";
            // The optional fields are read in order, and the first missing one among title,
            // content, url, iconUrl and isTextOnly throws, leaving it and every later field at its
            // default. For example a message without url also loses iconUrl, isTextOnly, imageUrl
            // and followText.
            try {
                title = params.getString("title");
                content = params.getString("content");
                url = params.getString("url");
                iconUrl = params.getString("iconUrl");
                isTextOnly = params.getBoolean("isTextOnly");
                if (params.has("isImageOnly")) isImageOnly = params.getBoolean("isImageOnly");
                if (params.has("imageUrl")) imageUrl = params.getString("imageUrl");
                // imageBase64 is read only for image-only shares that have no imageUrl.
                if (isImageOnly && TextUtils.isEmpty(imageUrl) && params.has("imageBase64")) {
                    imageBase64 = params.getString("imageBase64");
                }
                followText = params.has("followText") ? params.getString("followText") : "";
            } catch (JSONException e) {
                LogUtils.LOGW(TAG, "startShare 部分参数缺失：" + e.getMessage() + "\n" + "参数内容：" + message);
            }
            final String finalMsgId = msgId;
            final int finalType = type;
            final String finalTitle = title;
            final String finalContent = content;
            final String finalUrl = url;
            final String finalIconUrl = iconUrl;
            final String finalImageUrl = imageUrl;
            final String finalImageBase64 = imageBase64;
            final boolean finalIsTextOnly = isTextOnly;
            final boolean finalIsImageOnly = isImageOnly;
            // Result, error and cancel map to success, code 1 and code 2; onStart sends nothing.
            UMShareListener mShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    String val = new ResponseBuilder(finalMsgId, true)
                            .build()
                            .toString();
                    sendToWeb(val, h5method, null);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    sendToWeb(buildErrorResponse(finalMsgId, 1, throwable.getMessage()), h5method, null);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    sendToWeb(buildErrorResponse(finalMsgId, 2, "分享取消"), h5method, null);
                }
            };
            ShareBean shareBean = new ShareBean();
            shareBean.setType(finalType);
            shareBean.setTitle(finalTitle);
            shareBean.setContent(finalContent);
            shareBean.setUrl(finalUrl);
            shareBean.setIconUrl(finalIconUrl);
            shareBean.setTextOnly(finalIsTextOnly);
            shareBean.setImageOnly(finalIsImageOnly);
            shareBean.setImageUrl(finalImageUrl);
            shareBean.setImageBase64(finalImageBase64);
            shareBean.setFollowText(followText);
            ShareManager.share(shareBean, mShareListener);
            LogUtils.LOGD(TAG, "startShare:start share: " + shareBean);
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "startShare 参数解析失败：" + e.getMessage() + "\n" + "参数内容：" + message);
            sendToWeb(buildExceptionErrorResponse(msgId, e), h5method, null);
        }
    }

    @JavascriptInterface
    public void userStatus(String message) {
        try {
            JSONObject json = new JSONObject(message);
            JSONObject event = json.getJSONObject("event");
            JSONObject data = event.getJSONObject("data");
            int state = data.getInt("state");

            /**
             *  1-登录
             *  2-登出
             */
            switch (state) {
                case 1: {
                    String kouDouId = data.getString("kedouId");
                    String token = data.getString("token");
                    int newUser = 0;
                    if (data.has("newUser")) {
                        newUser = data.getInt("newUser");
                    }
                    UserBean userBean = new UserBean(token, kouDouId, newUser);
                    LoginManager.doLoginSuccess(userBean);
                    LoginManager.saveUser(userBean);
                    AliasManager.bindAlias(kouDouId);
                    break;
                }
                case 2: {
                    AliasManager.removeAlias();
                    LoginManager.logout();
                    break;
                }
                default: {
                    LogUtils.LOGE(TAG, "userStatus: " + state);
                }
            }
            // 消息中含登录 token，不写入日志
            LogUtils.LOGD(TAG, "userStatus: " + state);
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "userStatus 参数错误：" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void copyToClipboard(String message, String h5method) {
        String msgId = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject meta = json.getJSONObject("meta");
            msgId = meta.getString("id");
            JSONObject request = json.getJSONObject("request");
            JSONObject params = request.getJSONObject("params");
            String data = params.getString("data");
            if (TextUtils.isEmpty(data)) {
                return;
            } else {
                Activity topActivity = Zalrilor.currentActivity();
                if (topActivity != null && !TextUtils.isEmpty(data)) {
                    ClipboardManager clip
                            = (ClipboardManager) topActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clip != null) {
                        ClipData clipData = ClipData.newPlainText(null, data);
                        clip.setPrimaryClip(clipData);
                        // The toast is posted to the UI thread because this method runs on the
                        // bridge thread.
                        topActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showNormalStyle("复制成功", Gravity.BOTTOM);
                            }
                        });
                    }
                }
            }
            ResponseBuilder builder = new ResponseBuilder(msgId, true);
            sendToWeb(builder.build().toString(), h5method, null);
            LogUtils.LOGD(TAG, "copyToClipboard 结束成功: " + message);
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "copyToClipboard 参数解析失败：" + e.getMessage() + "\n" + "参数内容：" + message);
            sendToWeb(buildExceptionErrorResponse(msgId, e), h5method, null);
        }
    }

    @JavascriptInterface
    public void onAdRewardEvent(String message, String method) {
        if (mActivity == null) {
            return;
        }
        RewardVideoAdManager adManager = RewardVideoAdManager.getInstance();
        String msgId = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject meta = json.getJSONObject("meta");
            msgId = meta.getString("id");
            JSONObject request = json.getJSONObject("request");
            JSONObject params = request.getJSONObject("params");
            if (!params.has("eventType")) return;
            String eventType = params.getString("eventType");
            String userId = params.has("userId") ? params.getString("userId") : "";
            int taskId = params.has("taskId") ? params.getInt("taskId") : 0;
            int userTaskId = params.has("userTaskId") ? params.getInt("userTaskId") : 0;
            String userCustomData = params.has("userCustomData") ? params.getString("userCustomData") : "";
            switch (eventType) {
                case "show":
                    // Zero or negative ids, including missing ones defaulted to 0 above, stop the
                    // show here.
                    if (userTaskId <= 0 || taskId <= 0) {
                        Log.e(TAG, "onAdRewardEvent: 任务Id为空");
                        return;
                    }
                    int finalTaskId = taskId;
                    int finalUserTaskId = userTaskId;
                    // The ad is shown with the ids saved by the last init, not this message's
                    // userId. Each ad event is forwarded to the page's onAdEvent 500 ms later on
                    // the main thread, with empty strings when info is null.
                    adManager.show(mActivity, mRewardAdUserId, mRewardAdUserCustomData, taskId, userTaskId,
                            (event, info) -> handler.postDelayed(() -> {
                                EventBuilder builder = new EventBuilder();
                                builder.setData("userId", info == null ? "" : info.getUserId())
                                        .setData("userCustomData", info == null ? "" : info.getUserCustomData())
                                        .setData("transId", info == null ? "" : info.getTransId())
                                        .setData("userTaskId", finalUserTaskId)
                                        .setData("taskId", finalTaskId)
                                        .setData("eventType", event);
                                sendToWeb(builder.build().toString(), "onAdEvent", null);
                            }, 500));
                    break;
                case "init":
                    mRewardAdUserId = userId;
                    mRewardAdUserCustomData = userCustomData;
                    break;
                case "destroy":
                    // Uses the no-argument destroy, unlike the activity-taking one called from
                    // onDestroy.
                    adManager.destroy();
                    break;
            }
            sendToWeb(new ResponseBuilder(msgId, true).build().toString(), method, null);
            LogUtils.LOGD(TAG, "onRewardEvent : " + message);
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "onRewardEvent 参数解析失败：" + e.getMessage() + "\n" + "参数内容：" + message);
            sendToWeb(buildExceptionErrorResponse(msgId, e), method, null);
        }
    }

    /**
     * Receives the page's return value after sendToWeb has removed JSON string quoting; it is
     * called on the WebView thread.
     */
    public interface WebViewCallback {
        void onResult(String result);
    }
}
