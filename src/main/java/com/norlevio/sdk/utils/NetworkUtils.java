/*
 * Sends HTTP requests through one shared OkHttp client and reports each result to a
 * NetworkCallback on the main thread. doGet and doPost build the request and executeRequest
 * enqueues it. A response is accepted only when the HTTP status succeeds and the JSON body carries
 * an integer code of 200 and a data object, which is what onSuccess receives. Transport errors,
 * HTTP errors, business errors and unparsable bodies go through sendError with either the HTTP
 * status or the code "15000".
 */
package com.norlevio.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.norlevio.sdk.core.FlameLogger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {

    /**
     * One client is shared by all calls; connecting and reading each give up after 2 seconds, and
     * the timeout reaches the caller through onFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.SECONDS)     // 连接超时
            .readTimeout(2, TimeUnit.SECONDS)        // 读取超时
            .addInterceptor(new org.net.http.BackendInterceptor())
            .build();

    /**
     * OkHttp runs its callbacks on its own threads, so results are posted through this handler to
     * reach NetworkCallback on the main looper.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface NetworkCallback {
        /**
         * 请求成功回调
         * @param data 服务端返回的业务数据（已解析 data 字段）
         */
        void onSuccess(JSONObject data);

        /**
         * 请求失败回调
         * @param errorCode 错误码
         * @param errorMessage 错误信息
         */
        void onFailure(String errorCode, String errorMessage);
    }

    /**
     * 发起 GET 请求
     * @param url 请求地址
     * @param headers 可选请求头
     * @param callback 回调
     */
    public static void doGet(String url, Map<String, String> headers, NetworkCallback callback) {
        Request.Builder builder = new Request.Builder().url(url).get();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        executeRequest(builder.build(), callback);
    }

    public static void doGet(String url, NetworkCallback callback) {
        doGet(url, null, callback);
    }

    /**
     * 发起 POST 请求（JSON）
     * @param url 请求地址
     * @param jsonBody JSON 字符串
     * @param headers 可选请求头
     * @param callback 回调
     */
    public static void doPost(String url, String jsonBody, Map<String, String> headers, NetworkCallback callback) {
        // The body is sent as given with a UTF-8 JSON content type; it is not validated here.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonBody);
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        executeRequest(builder.build(), callback);
    }

    public static void doPost(String url, String jsonBody, NetworkCallback callback) {
        doPost(url, jsonBody, null, callback);
    }

    /**
     * 统一请求执行器
     */
    private static void executeRequest(Request request, NetworkCallback callback) {
        // enqueue returns immediately, and one of the callbacks below runs later for this request.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FlameLogger.e("Network request failed: " + e.getMessage());
                // The IOException message may be null, in which case a null message is passed on.
                sendError(callback, "15000", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        // A non-2xx status becomes the error code, so a 404 reports "404" with the
                        // message "HTTP Error: 404".
                        sendError(callback, Integer.toString(response.code()),"HTTP Error: " + response.code());
                        return;
                    }

                    String respStr = response.body().string();
                    JSONObject json = new JSONObject(respStr);

                    // A missing or non-integer code throws JSONException, which the catch below
                    // reports as "15000".
                    int code = json.getInt("code");
                    String message = json.optString("message", "Unknown error");

                    // 业务错误码非200处理
                    if (code != 200) {
                        // The server's own business code is not passed on; the caller always sees
                        // "15000" together with the server message.
                        sendError(callback, "15000", json.optString("message", message));
                        return;
                    }

                    // 成功回调（业务成功）
                    if (json.optJSONObject("data") != null) {
                        JSONObject dataObj = json.getJSONObject("data");
                        // The body has already been read into a string, so dataObj stays usable
                        // after the finally block closes the response and before the handler runs.
                        mainHandler.post(() -> {
                            if (callback != null) callback.onSuccess(dataObj);
                        });
                    } else {
                        sendError(callback, "15000", "Missing 'data' field in response");
                    }


                } catch (IOException | JSONException e) {
                    FlameLogger.e("Error processing network response: " + e.getMessage());
                    sendError(callback, "15000", e.getMessage());
                } finally {
                    // Runs on every path, including the early returns, so each response is closed
                    // exactly once.
                    response.close();
                }
            }
        });
    }

    /**
     * 错误回调封装
     */
    private static void sendError(NetworkCallback callback, String errorCode, String msg) {
        mainHandler.post(() -> {
            // With a null callback the error is posted and then dropped.
            if (callback != null) callback.onFailure(errorCode, msg);
        });
    }
}
