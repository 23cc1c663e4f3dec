/*
 * Builds, signs and sends JSON POST requests to the schedule service, and turns the replies into
 * BusinessResponse objects. Each public entry point picks a URL suffix from the game type and
 * writes it into the caller's Bundle. It then calls a private poster under a shared lock, and that
 * poster reads its parameters from the Bundle and executes the call synchronously with OkHttp.
 * Every request is signed the same way: an MD5 of the body, a millisecond timestamp and the
 * session's accessSecret, sent with the timestamp and accessKey as headers. applyInstance also
 * records the generated clientAppId and the game type in static fields that sendHeartBeat reads
 * later.
 */
package app.schedule;

import android.os.Bundle;

import com.google.gson.Gson;
import com.dorvavik.beans.BusinessResponse;
import com.dorvavik.utils.AppContext2;
import com.dorvavik.utils.LogUtils;
import com.dorvavik.utils.Md5Utils;
import com.dorvavik.utils.NetInfoUtil;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ScheduleUtil
{
    private final static String TAG = "ScheduleUtil";
    private static String baseUrl = "https://schedule.example";
    /**
     * Raw body of the most recent apply reply. It is set to null at the start of each attempt and
     * stays null if that attempt fails.
     */
    private static String applyResponseJson = "";
    /**
     * Shared by the release and save-login posters, so whichever of them ran last decides its
     * value.
     */
    private static String lastResponseJson = "";
    /**
     * Generated by applyInstance and sent as clientApplyNo by sendHeartBeat; it stays null until
     * the first apply, which keeps heartbeats from being sent before then.
     */
    private static String clientAppId;
    private static String heartBeatResponseJson = "";
    /**
     * Serialises the apply, release and save-login requests so the static response fields are
     * written by one thread at a time; sendHeartBeat does not take it.
     */
    private static final Object lock = new Object();
    private static Gson gson = new Gson();

    /**
     * Game type of the last applyInstance that passed its type check, read by sendHeartBeat to
     * choose its path.
     */
    private static int gameType;
    /**
     * Address from NetInfoUtil, fetched only while the string is empty, so the first lookup is
     * reused by every later apply.
     */
    private static String clientIp = "";

    /**
     * Does nothing unless both credentials are set and an apply has produced clientAppId. Only the
     * no-split type (0) sends a heartbeat; type 1 and any other type log a message and return.
     * Failures are logged and swallowed, and the reply is only kept in heartBeatResponseJson, so
     * the caller gets no result.
     */
    public static void sendHeartBeat() {
        if(ScheduleSession.getInstance().accessKey == null || ScheduleSession.getInstance().accessSecret == null || clientAppId == null) {
            LogUtils.LOGE2File(TAG, "heart beat param is null");
            return ;
        }

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new org.net.http.BackendInterceptor()).build();
        String url = baseUrl;
        int hostType = gameType;
        if(hostType == ScheduleSession.GAME_TYPE_NO_SPLIT) {
            url += "/noSplitInstance/heartBeat";
        } else if(hostType == ScheduleSession.GAME_TYPE_INSTANCE) {
            LogUtils.LOGE2File(TAG, "Mobile phone game not support. Maybe I will support it in the future");
            return ;
        } else {
            LogUtils.LOGE2File(TAG, "heartbeat not support host type : " + hostType);
            return ;
        }

        JSONObject job = new JSONObject();
        try {
            job.put("clientApplyNo", clientAppId);
        } catch (Exception e) {
            e.printStackTrace();
            return ;
        }

        RequestBody requestBody = RequestBody.create(
                job.toString().getBytes(StandardCharsets.UTF_8),
                MediaType.parse("application/json"));

        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder.url(url);
            String time = String.valueOf(new Date().getTime());
            // Example: for body {"clientApplyNo":"X"} and time string T, the MD5 input is
            // {"clientApplyNo":"X"}|time=T| followed by accessSecret. The same T is sent in the
            // time header, and the posters below build their signatures the same way.
            String source = String.format("%s|time=%s|%s", job.toString(), time, ScheduleSession.getInstance().accessSecret);
            String sign = Md5Utils.md5(source.getBytes(StandardCharsets.UTF_8));
            requestBuilder.
                    addHeader("Content-Type", "application/json").
                    addHeader("time", time).
                    addHeader("accessKey", ScheduleSession.getInstance().accessKey).
                    addHeader("sign", sign).
                    post(requestBody);

            LogUtils.LOGD2File(TAG, String.format("heart beat: time = %s, accessKey = %s",
                    time, ScheduleSession.getInstance().accessKey));

            LogUtils.LOGI2File(TAG, "heart beat: md5(sign) = " + sign);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "heart beat " + e.toString());
            return ;
        }

        try {
            Call call = client.newCall(requestBuilder.build());
            // execute() blocks until the reply arrives, so every request method here must run off
            // the Android main thread.
            Response response = call.execute();
            // A null body fails requireNonNull and is handled like any other failure: it is logged
            // and the method returns.
            heartBeatResponseJson = Objects.requireNonNull(response.body()).string().toString();
            LogUtils.LOGV2File(TAG, "heart beat " + heartBeatResponseJson);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "heart beat " + e.toString());
            return ;
        }
    }

    /**
     * Reads the apply parameters that applyInstance and the caller put in the Bundle, posts them,
     * and returns the raw reply. It returns null if building the body, the request or the call
     * throws.
     */
    private static String requestInstance(Bundle bundle) {

        // get param
        String urlSuffix = bundle.getString("urlSuffix");
        String clientId = bundle.getString("clientId");
        String clientAppId = bundle.getString("clientAppId");
        String gameAccountId = bundle.getString("gameAccountId");
        int applyType = bundle.getInt("applyType", 0);
        // gameId falls back to 1 here, although ScheduleSession.applyInstance already rejects a
        // Bundle without it.
        int gameId = bundle.getInt("gameId", 1);
        String userId = bundle.getString("userId");
        String cpsFreeLoginTicket = bundle.getString("cpsFreeLoginTicket");

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new org.net.http.BackendInterceptor()).build();
        String url = baseUrl + urlSuffix;
        LogUtils.LOGD2File(TAG, "schedule url: " + url);
        // Cleared before the attempt, so a failed call leaves null rather than the previous reply.
        applyResponseJson = null;
        if(clientIp.isEmpty()) {
            clientIp = NetInfoUtil.getExtraIp();
        }
        JSONObject job = new JSONObject();
        try {
            job.put("clientApplyNo", clientAppId);
            job.put("clientId", clientId);
            job.put("clientIp", clientIp);
            // clientMac is the last eight characters of clientId. applyInstance makes clientId as
            // "client_" plus the millisecond time, so "client_1234567890123" gives "67890123". A
            // clientId shorter than eight characters would throw here and make the method return
            // null.
            job.put("clientMac", clientId.substring(clientId.length() - 8));
            job.put("gameId", gameId);
            job.put("callBackUrl", "http://xxx/notify_url");
            job.put("gameAccountId", gameAccountId);
            job.put("applyType", applyType);
            // Formatted as height, then "x", then width: a screen 1080 high and 2400 wide gives
            // "1080x2400".
            job.put("resolutionRatio", String.format("%dx%d",
                    AppContext2.getInstance().getScreenHeight(),
                    AppContext2.getInstance().getScreenWidth()));
            job.put("userId", userId);
            job.put("cpsFreeLoginTicket", cpsFreeLoginTicket);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "apply instance built http body json failed " + e.toString());
            return null;
        }

        RequestBody requestBody = RequestBody.create(
                job.toString().getBytes(StandardCharsets.UTF_8),
                MediaType.parse("application/json"));

        LogUtils.LOGD2File(TAG, "request body " + job.toString());
        LogUtils.LOGD2File(TAG, "head accessKey:" + ScheduleSession.getInstance().accessKey);

        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder.url(url);
            String time = String.valueOf(new Date().getTime());
            String source = String.format("%s|time=%s|%s", job.toString(), time, ScheduleSession.getInstance().accessSecret);
            String sign = Md5Utils.md5(source.getBytes(StandardCharsets.UTF_8));
            requestBuilder.
                    addHeader("Content-Type", "application/json").
                    addHeader("time", time).
                    addHeader("accessKey", ScheduleSession.getInstance().accessKey).
                    addHeader("sign", sign).
                    post(requestBody);

            LogUtils.LOGD2File(TAG, String.format("requestSchedule: time = %s, accessKey = %s",
                    time, ScheduleSession.getInstance().accessKey));

            LogUtils.LOGI2File(TAG, "requestSchedule: md5(sign) = " + sign);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "apply instance send post failed " + e.toString());
            return null;
        }

        // Any exception from the call or from reading the body is logged and turned into a null
        // return. applyResponseJson then keeps the null it was given above.
        try {
            Call call = client.newCall(requestBuilder.build());
            Response response = call.execute();
            applyResponseJson = Objects.requireNonNull(response.body()).string().toString();
            LogUtils.LOGI2File(TAG, "onResponse: " + applyResponseJson);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "apply instance receive response failed " + e.toString());
            return null;
        }

        return applyResponseJson;
    }

    /**
     * Sends only clientApplyNo, taken from the Bundle's clientAppId, which ScheduleSession fills
     * from the apply reply. Returns the raw reply, or null if any step throws.
     */
    private static String postReleaseRequest(Bundle bundle) {
        // get param
        String urlSuffix = bundle.getString("urlSuffix");
        String clientAppId = bundle.getString("clientAppId");

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new org.net.http.BackendInterceptor()).build();
        String url = baseUrl + urlSuffix;
        LogUtils.LOGI2File(TAG, "schedule url: " + url);
        // Cleared first so that a failure leaves null instead of the reply to an earlier release
        // or save-login.
        lastResponseJson = null;
        JSONObject job = new JSONObject();
        try {
            job.put("clientApplyNo", clientAppId);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "release request build http body json failed " + e.toString());
            return null;
        }

        RequestBody requestBody = RequestBody.create(
                job.toString().getBytes(StandardCharsets.UTF_8),
                MediaType.parse("application/json"));

        LogUtils.LOGI2File(TAG, "release body " + job.toString());

        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder.url(url);
            String time = String.valueOf(new Date().getTime());
            String source = String.format("%s|time=%s|%s", job.toString(), time, ScheduleSession.getInstance().accessSecret);
            String sign = Md5Utils.md5(source.getBytes(StandardCharsets.UTF_8));
            requestBuilder.
                    addHeader("Content-Type", "application/json").
                    addHeader("time", time).
                    addHeader("accessKey", ScheduleSession.getInstance().accessKey).
                    addHeader("sign", sign).
                    post(requestBody);

            LogUtils.LOGI2File(TAG, String.format("postReleaseSchedule: time = %s, accessKey = %s",
                    time, ScheduleSession.getInstance().accessKey));

            LogUtils.LOGI2File(TAG, "postReleaseSchedule: md5(sign) = " + sign);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "release request send post failed " + e.toString());

            return null;
        }

        try {
            Call call = client.newCall(requestBuilder.build());
            Response response = call.execute();
            lastResponseJson = Objects.requireNonNull(response.body()).string().toString();
            LogUtils.LOGI2File(TAG, "onResponse: " + lastResponseJson);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "release request receive response failed " + e.toString());

            return null;
        }
        return lastResponseJson;
    }

    /**
     * Posts clientApplyNo, gameAccountId and gameId and returns the raw reply, or null on any
     * failure. Unlike requestInstance, it reads gameId with getString rather than getInt.
     */
    private static String postSaveLoginStatus(Bundle bundle) {
        // get param
        String urlSuffix = bundle.getString("urlSuffix");
        String applyNo = bundle.getString("clientAppId");
        String gameId = bundle.getString("gameId");
        String gameAccount = bundle.getString("gameAccountId");

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new org.net.http.BackendInterceptor()).build();
        String url = baseUrl + urlSuffix;
        LogUtils.LOGI2File(TAG, "schedule url: " + url);
        // Shares lastResponseJson with postReleaseRequest and clears it the same way before the
        // attempt.
        lastResponseJson = null;
        JSONObject job = new JSONObject();
        try {
            job.put("clientApplyNo", applyNo);
            job.put("gameAccountId", gameAccount);
            job.put("gameId", gameId);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "save login stat request build http body json failed " + e.toString());
            return null;
        }

        RequestBody requestBody = RequestBody.create(
                job.toString().getBytes(StandardCharsets.UTF_8),
                MediaType.parse("application/json"));

        LogUtils.LOGI2File(TAG, "save login stat body " + job.toString());

        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder.url(url);
            String time = String.valueOf(new Date().getTime());
            String source = String.format("%s|time=%s|%s", job.toString(), time, ScheduleSession.getInstance().accessSecret);
            String sign = Md5Utils.md5(source.getBytes(StandardCharsets.UTF_8));
            requestBuilder.
                    addHeader("Content-Type", "application/json").
                    addHeader("time", time).
                    addHeader("accessKey", ScheduleSession.getInstance().accessKey).
                    addHeader("sign", sign).
                    post(requestBody);

            LogUtils.LOGI2File(TAG, String.format("postSaveSchedule: time = %s, accessKey = %s",
                    time, ScheduleSession.getInstance().accessKey));

            LogUtils.LOGI2File(TAG, "postSaveSchedule: md5(sign) = " + sign);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "save login stat request send post failed " + e.toString());

            return null;
        }

        try {
            Call call = client.newCall(requestBuilder.build());
            Response response = call.execute();
            lastResponseJson = Objects.requireNonNull(response.body()).string().toString();
            LogUtils.LOGI2File(TAG, "onResponse: " + lastResponseJson);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE2File(TAG, "save login stat request receive response failed " + e.toString());

            return null;
        }
        return lastResponseJson;
    }

    /**
     * Every poster and sendHeartBeat append their path to this value when they run, so it must be
     * set before the first request. Each suffix begins with a slash.
     */
    public static void setBaseUrl(String baseUrl)
    {
        ScheduleUtil.baseUrl = baseUrl;
    }

    /**
     * Only type 1 is handled. Any other type throws NullPointerException, which
     * ScheduleSession.saveLoginStatus catches, logs and turns into null. A failed request or an
     * unparsable reply also yields null; otherwise the parsed reply is returned.
     */
    public static BusinessResponse saveLoginStatus(int gamtType, Bundle bundle) {
        BusinessResponse busRsp;
        Bundle relBundle = new Bundle();
        String responseJson;
        if(gamtType == 1) {
            bundle.putString("urlSuffix", "/instance/saveLoginStatus");
            synchronized (lock) {
                responseJson = postSaveLoginStatus(bundle);
                // The poster has already written lastResponseJson; assigning it again inside the
                // lock makes the field equal the value used below.
                lastResponseJson = responseJson;
            }
        } else {
            // unsupported game type: the message is built but not used
            String.format("not support gameType[%d]", gamtType);
            throw new NullPointerException();
        }

        if (responseJson != null) {
            try {
                busRsp = gson.fromJson(responseJson, BusinessResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                busRsp = new BusinessResponse();
                busRsp.setSuccess(false);
                busRsp.setMessage(String.format("parse json failed, json = [%s], err = [%s]", lastResponseJson, e.toString()));
                LogUtils.LOGE2File(TAG, String.format("parse json failed, json = [%s], err = [%s]", lastResponseJson, e.toString()));
                return null;
            }
        } else {
            return null;
        }

        return busRsp;
}

    /**
     * Every call makes a new clientId from the current millisecond time and a new random
     * clientAppId. The clientAppId is stored statically even when the type is then rejected, so
     * the value sendHeartBeat sends changes with each attempt.
     */
    public static BusinessResponse applyInstance(int gameType, Bundle bundle) {
        BusinessResponse busRsp;
        Bundle relBundle = new Bundle();

        // 获取 clientId, applyNo
        String clientId = "client_" + new Date().getTime();
        ScheduleUtil.clientAppId = "clientAppId_" + UUID.randomUUID().toString();

        bundle.putString("clientId", clientId);
        bundle.putString("clientAppId", ScheduleUtil.clientAppId);

        // build http url suffix
        if(gameType == 1) {
            bundle.putString("urlSuffix", "/instance/apply");
        } else if(gameType == 0) {
            bundle.putString("urlSuffix", "/noSplitInstance/applyInstance");
        } else {
            // Unlike releaseInstance and saveLoginStatus, an unsupported type returns a
            // BusinessResponse that holds only the message instead of throwing.
            busRsp = new BusinessResponse();
            busRsp.setMessage(String.format("not support gameType[%d]", gameType));
            LogUtils.LOGE2File(TAG, busRsp.getMessage());
            return busRsp;
        }

        // Recorded only after the type check, so a rejected call leaves sendHeartBeat using the
        // type of the previous accepted apply.
        ScheduleUtil.gameType = gameType;
        String responseJson;
        synchronized (lock) {
            responseJson = requestInstance(bundle);
            applyResponseJson = responseJson;
        }

        if (responseJson != null) {
            try {
                // If parsing throws, this method returns the failure response it builds, whereas
                // the release and save-login paths return null.
                busRsp = gson.fromJson(responseJson, BusinessResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                busRsp = new BusinessResponse();
                busRsp.setSuccess(false);
                busRsp.setMessage(String.format("parse json failed, json = [%s], err = [%s]", applyResponseJson, e.toString()));
                LogUtils.LOGE2File(TAG, String.format("parse json failed, json = [%s], err = [%s]", applyResponseJson, e.toString()));
            }
        } else {
            return null;
        }

        // 设置client id, client app id
        if(busRsp != null && busRsp.getCode() == 200 && busRsp.getSuccess() && busRsp.getData() != null) {
            if(busRsp.getData().getClientId() == null) {
                busRsp.getData().setClientId(clientId);
            }
            busRsp.getData().setClientAppId(ScheduleUtil.clientAppId);
        }
        return busRsp;
    }

    /**
     * Type 1 selects the instance release path and type 0 the no-split one. Any other type throws
     * NullPointerException, which ScheduleSession.releaseInstance catches and logs. Network or
     * parse failures return null; otherwise the parsed reply is returned.
     */
    public static BusinessResponse releaseInstance(int gameType, Bundle bundle) {
        BusinessResponse busRsp;
        Bundle relBundle = new Bundle();
        if(gameType == 1) {
            bundle.putString("urlSuffix", "/instance/release");
        } else if(gameType == 0){
            bundle.putString("urlSuffix", "/noSplitInstance/releaseInstance");
        } else {
            // unsupported game type: the message is built but not used
            String.format("not support gameType[%d]", gameType);
            throw new NullPointerException();
        }

        String responseJson;
        synchronized (lock) {
            responseJson = postReleaseRequest(bundle);
            // Assigned inside the lock, like the other entry points, so the shared field matches
            // what this call parses below.
            lastResponseJson = responseJson;
        }

        if (responseJson != null) {
            try {
                busRsp = gson.fromJson(responseJson, BusinessResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                busRsp = new BusinessResponse();
                busRsp.setSuccess(false);
                busRsp.setMessage(String.format("parse json failed, json = [%s], err = [%s]", lastResponseJson, e.toString()));
                LogUtils.LOGE2File(TAG, String.format("parse json failed, json = [%s], err = [%s]", lastResponseJson, e.toString()));
                return null;
            }
        } else {
            return null;
        }

        return busRsp;
    }
}
