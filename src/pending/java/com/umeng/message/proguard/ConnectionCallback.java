/*
 * Turns the JSON status strings that the tunnel library's Callback delivers into state flags and
 * results. Each handler parses its argument and reads an integer code, which defaults to -1 when
 * missing. It then either updates the volatile flags, passes message payloads to AgooFactory, or
 * calls one of the four abstract result methods that the subclass implements. Every handler
 * catches Throwable and only logs it, so a malformed payload never propagates back into the tunnel
 * library.
 */
package com.umeng.message.proguard;

import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.common.UPLog;
import com.umeng.message.component.UmengMessageHandlerService;
import com.umeng.utunnel.Callback;

import org.android.agoo.control.AgooFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ConnectionCallback implements Callback {

    private static final String TAG = "ConnCb";

    /**
     * Receives message bodies as bytes: acknowledged data goes to updateMsg, and pushed data
     * arrays go to saveMsg and then msgRecevie.
     */
    public final AgooFactory agooFactory = new AgooFactory();
    /**
     * These flags are volatile so that writes made in the callbacks are visible to the checks in
     * ConnectionManager.
     */
    public volatile boolean authed;
    public volatile boolean connected;
    public volatile boolean initSucceeded;
    /**
     * Elapsed-realtime mark that ConnectionManager.ping uses to throttle reconnects. It is set to
     * 0 whenever a report carries connect_result.
     */
    public volatile long lastPingTime;

    @Override
    public final void onAckComplete(String json) {
        UPLog.i(TAG, "onAck:", json);

        try {
            JSONObject e = new JSONObject(json);
            int code = e.optInt("code", -1);
            // Only a code of 0 together with a data object forwards anything; other codes and a
            // missing data object are ignored without logging.
            if (code == 0) {
                JSONObject data = e.optJSONObject("data");
                if (null != data) {
                    String body = data.toString();
                    // getBytes with no argument uses the platform default charset.
                    byte[] bytes = body.getBytes();

                    agooFactory.updateMsg(bytes, true);
                }
            }
        } catch (Throwable throwable) {
            UPLog.e(TAG, throwable);
        }
    }

    @Override
    public final void onClickComplete(String url) {
        UPLog.i(TAG, "onClick:", url);
    }

    @Override
    public final void onConnectStateChanged(String json) {
        UPLog.i(TAG, "onConnectChanged:", json);

        try {
            JSONObject e = new JSONObject(json);
            int code = e.optInt("code", -1);
            // One report may carry auth_result, connect_result or both; each part is handled
            // independently, auth first.
            String authResult = e.optString("auth_result");
            if (!TextUtils.isEmpty(authResult)) {
                if (TextUtils.equals(authResult, "success")) {
                    authed = true;
                    // The cast requires the runtime instance to be a ConnectionManager; any other
                    // subclass would throw here, and the catch below only logs it.
                    ConnectionManager connMgr = (ConnectionManager) ConnectionCallback.this;
                    // needRegister sends a Register request itself when it returns true. When it
                    // returns false, the stored token is reported as unchanged.
                    if (!connMgr.needRegister()) {
                        connMgr.onRegisterResult(false, MessageSharedPrefs.getInstance(AppContextHolder.get()).a());
                    }
                } else if (TextUtils.equals(authResult, "failed")) {
                    onFailed("auth failed.", code);
                }
            }

            String connectResult = e.optString("connect_result");
            if (!TextUtils.isEmpty(connectResult)) {
                if (TextUtils.equals(connectResult, "connected")) {
                    connected = true;
                    Intent intent = new Intent("com.umeng.message.action.handle");
                    intent.putExtra("um_command", "connect_state");
                    intent.putExtra("connect_state", true);
                    ServiceHelper.enqueueIntent(intent, UmengMessageHandlerService.class);
                } else if (TextUtils.equals(connectResult, "disconnected")) {
                    connected = false;
                    // A disconnect before authentication counts as a failure, while a disconnect
                    // after authentication is broadcast as connect_state false.
                    if (!authed) {
                        onFailed("connect failed.", code);
                    } else {
                        Intent intent = new Intent("com.umeng.message.action.handle");
                        intent.putExtra("um_command", "connect_state");
                        intent.putExtra("connect_state", false);
                        ServiceHelper.enqueueIntent(intent, UmengMessageHandlerService.class);
                    }
                }

                // With 0 here, ping computes an interval equal to the whole elapsed realtime,
                // which normally exceeds 2000 ms, so ping reconnects without waiting.
                lastPingTime = 0L;
            }
        } catch (Throwable throwable) {
            UPLog.e(TAG, throwable);
        }
    }

    @Override
    public final void onDisableComplete(String json) {
        UPLog.i(TAG, "onDisable:", json);
        int code = -1;
        String desc = "";

        // The inner try keeps a parse error from skipping the result. A bad payload is still
        // reported as a failure with code -1 and the exception message as reason.
        try {
            try {
                JSONObject e = new JSONObject(json);
                code = e.optInt("code", -1);
                JSONObject data = e.optJSONObject("data");
                if (null != data) {
                    desc = data.optString("resultCode");
                }

                // The description prefers data.resultCode and falls back to the top-level msg
                // field when that is empty.
                if (TextUtils.isEmpty(desc)) {
                    desc = e.optString("msg");
                }
            } catch (Throwable throwable) {
                desc = throwable.getMessage();
                UPLog.e(TAG, throwable);
            }

            onDisableResult(0 == code, code, desc);
        } catch (Throwable throwable) {
            UPLog.e(TAG, throwable);
        }
    }

    @Override
    public final void onEnableComplete(String json) {
        UPLog.i(TAG, "onEnable:", json);
        int code = -1;
        String desc = "";

        // Same structure as the disable handler: a parse failure still reaches onEnableResult with
        // code -1 and the exception message.
        try {
            try {
                JSONObject e = new JSONObject(json);
                code = e.optInt("code", -1);
                JSONObject data = e.optJSONObject("data");
                if (null != data) {
                    desc = data.optString("resultCode");
                }

                if (TextUtils.isEmpty(desc)) {
                    desc = e.optString("msg");
                }
            } catch (Throwable throwable) {
                desc = throwable.getMessage();
                UPLog.e(TAG, throwable);
            }

            onEnableResult(0 == code, code, desc);
        } catch (Throwable throwable) {
            UPLog.e(TAG, throwable);
        }
    }

    @Override
    public final void onInitComplete(String json) {
        UPLog.i(TAG, "onInit:", json);

        try {
            JSONObject e = new JSONObject(json);
            int code = e.optInt("code", -1);
            if (code == 0) {
                initSucceeded = true;

            } else {
                // Code 1001 is neither success nor a reported failure: initSucceeded is left as it
                // was and onFailed is not called.
                if (code != 1001) {
                    onFailed("init failed", code);
                }
            }
        } catch (Throwable throwable) {
            UPLog.e(TAG, throwable);
        }
    }

    @Override
    public final void onMessage(String json) {
        UPLog.i(TAG, "onMessage:", json);

        try {
            JSONObject e = new JSONObject(json);
            int code = e.optInt("code", -1);
            if (code == 0) {
                JSONArray data = e.optJSONArray("data");
                // An empty array is treated like a missing one and only logged.
                if (null != data && data.length() != 0) {
                    String body = data.toString();
                    byte[] bytes = body.getBytes();

                    // The same bytes are stored first, then dispatched with the source tag accs.
                    agooFactory.saveMsg(bytes);
                    agooFactory.msgRecevie(bytes, "accs");
                } else {
                    UPLog.e(TAG, "onMessage failed, data is null");
                }
            } else {
                UPLog.e(TAG, "onMessage failed, code:", code);
            }
        } catch (Throwable throwable) {
            UPLog.e(TAG, throwable);
        }
    }

    @Override
    public final void onRegisterComplete(String json) {
        UPLog.i(TAG, "onRegister:", json);
        int code = -1;
        String token = "";
        String desc = "";

        // Parsing is separate from the result step, so a parse error still reaches onFailed with
        // code -1 and the exception message.
        try {
            JSONObject e = new JSONObject(json);
            code = e.optInt("code", -1);
            JSONObject data = e.optJSONObject("data");
            if (null != data) {
                token = data.optString("deviceId");
                desc = data.optString("resultCode");
            }

            if (TextUtils.isEmpty(desc)) {
                desc = e.optString("msg");
            }
        } catch (Throwable throwable) {
            desc = throwable.getMessage();
            UPLog.e(TAG, throwable);
        }

        try {
            // Success needs both code 0 and a non-empty deviceId; code 0 without a token goes to
            // onFailed.
            if (0 == code && !TextUtils.isEmpty(token)) {
                boolean tokenChanged = false;

                try {
                    MessageSharedPrefs ms = MessageSharedPrefs.getInstance(AppContextHolder.get());
                    String lastToken = ms.a();
                    // The new deviceId is compared with the stored token. If reading the
                    // preferences throws, tokenChanged stays false and registration still
                    // completes.
                    tokenChanged = !TextUtils.equals(token, lastToken);
                    ms.f();
                } catch (Throwable e) {
                    UPLog.e(TAG, e);
                }

                onRegisterResult(tokenChanged, token);
                return;
            }

            onFailed(desc, code);
        } catch (Throwable throwable) {
            UPLog.e(TAG, throwable);
        }
    }

    @Override
    public final void onReportTokenComplete(String json) {
        UPLog.i(TAG, "onReportToken:", json);
    }

    public abstract void onFailed(String reason, int errCode);

    public abstract void onRegisterResult(boolean tokenChanged, String token);

    public abstract void onDisableResult(boolean success, int errCode, String reason);

    public abstract void onEnableResult(boolean success, int errCode, String reason);

}
