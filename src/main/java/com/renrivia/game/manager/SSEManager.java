/*
 * Keeps one server-sent-event stream open per session token, using OkHttp's event source, and
 * reacts to the events the server pushes. startSSEMonitor resolves the token, drops the current
 * stream through stopSSEMonitor and opens a new one through connect. The listener shares isStart
 * and realEventSource with those methods and uses them to decide whether a closed or failed stream
 * posts reConnectRunnable five seconds later on HandlerUtils. Each incoming event goes through
 * handle_event, which posts delayed runnables for the benefits and product_grant types.
 */
package com.renrivia.game.manager;

import android.text.TextUtils;
import android.util.Log;

import com.renrivia.game.bean.UserBean;
import com.renrivia.game.comm.BaseApplication;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.util.HandlerUtils;
import com.renrivia.game.util.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.sse.RealEventSource;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

public class SSEManager {
    private final static String TAG = "SSEManager";
    private static SSEManager manager;
    private final static String SSE_URL = "https://service.example/api/sse/connect";

    /**
     * Creates the single instance lazily on the first call, checking again under the class lock so
     * that two racing first calls build only one.
     */
    public static SSEManager getInstance() {
        if (manager == null) {
            synchronized (SSEManager.class) {
                if (manager == null) {
                    manager = new SSEManager();
                }
            }
        }
        return manager;
    }

    private Request requet;
    private OkHttpClient okHttpClient;
    /**
     * The stream this manager currently owns; the listener compares callbacks against it, so an
     * older, cancelled stream never triggers a reconnect.
     */
    private RealEventSource realEventSource;
    /**
     * True while monitoring is wanted; stopSSEMonitor clears it, and the listener and
     * reConnectRunnable check it before reconnecting.
     */
    private Boolean isStart = false;
    /**
     * Token of the current session, sent as the x-sessionid header; it starts empty, so the first
     * non-empty token never counts as already monitored.
     */
    private String mToken = "";

    private EventSourceListener mSSEListener = new EventSourceListener() {
        @Override
        public void onOpen(EventSource eventSource, Response response) {
            LogUtils.LOGD(TAG, "onOpen ");
            super.onOpen(eventSource, response);
        }

        @Override
        public void onEvent(EventSource eventSource, String id, String type, String data) {
            // Heartbeats are left out of the log but still reach handle_event, which ignores them.
            if (type != null && !type.equals("heartbeat")) {
                LogUtils.LOGD(TAG, "onEvent id:" + id + " type:" + type + " data:" + data);
            }
            // A null type is handled by the default branch of handle_event.
            handle_event(type, data);
        }

        @Override
        public void onClosed(EventSource eventSource) {
            LogUtils.LOGD(TAG, "onClosed");
            super.onClosed(eventSource);
            // 断开后延时重连
            if (isStart && eventSource == realEventSource) {
                // Removing first keeps at most one reconnect pending, even if several closes or
                // failures arrive before it runs.
                HandlerUtils.getInstance().removeCallbacks(reConnectRunnable);
                HandlerUtils.getInstance().postDelayed(reConnectRunnable, 5*1000);
            }
        }

        @Override
        public void onFailure(EventSource eventSource, Throwable t, Response response) {
            String resp = "null";
            if (response != null) {
                resp = response.toString();
            }
            LogUtils.LOGD(TAG, "onFailure  response:" + resp + " Throwable:" + t);
            super.onFailure(eventSource, t, response);

            // Same rule as onClosed: only the current stream, while started, reconnects after 5 *
            // 1000 = 5000 ms.
            if (isStart && eventSource == realEventSource) {
                HandlerUtils.getInstance().removeCallbacks(reConnectRunnable);
                HandlerUtils.getInstance().postDelayed(reConnectRunnable, 5*1000);
            }
        }
    };

    private Runnable reConnectRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.LOGE(TAG, "in reConnectRunnable");
            // stopSSEMonitor also removes this runnable, but the flag is checked again so that a
            // run already due does nothing once monitoring has stopped.
            if (!isStart) {
                LogUtils.LOGE(TAG, "is not start state. reconnect do nothing.");
                return;
            }
            // The result of connect is not stored here, so isStart stays true; connect fails only
            // when mToken is empty.
            connect();
        }
    };

    /**
     * Falls back to the logged-in user's stored token when the argument is null or empty, and
     * returns if neither gives a token. A second call with the same token while started is a
     * no-op, so two calls with "abc" open only one stream.
     */
    public void startSSEMonitor(String token) {
        LogUtils.LOGD(TAG, "startSSEMonitor token"+token);
        if (TextUtils.isEmpty(token)) {
            LogUtils.LOGW(TAG, "try get sp token");
            UserBean userBean = LoginManager.getUser();
            if (userBean != null) {
                token = userBean.getToken();
            }
        }

        if (TextUtils.isEmpty(token)) {
            LogUtils.LOGE(TAG, "token is invalid. return");
            return;
        }

        if (mToken.equals(token) && isStart) {
            LogUtils.LOGE(TAG, "current ees toke is listening - "+mToken);
            return;
        }

        mToken = token;
        // Must run before connect(): it clears isStart and cancels the old stream, and the old
        // stream's onClosed/onFailure is no longer the current source and posts no reconnect.
        stopSSEMonitor();
        // connect returns true here, because mToken was just checked to be non-empty.
        isStart = connect();
    }

    /**
     * Builds a fresh request and client on every attempt, including reconnects, and starts a new
     * event source. The one-day connect and read timeouts keep a quiet stream from timing out
     * between events.
     */
    private boolean connect() {
        if (TextUtils.isEmpty(mToken)) {
            LogUtils.LOGD(TAG, "token is invalid. start SSE failed");
            return false;
        }
        requet = new Request.Builder().url(SSE_URL).addHeader("Accept", "application/json; charset=UTF-8")
                .addHeader("x-sessionid", mToken).build();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.DAYS)
                .readTimeout(1, TimeUnit.DAYS).addInterceptor(new org.net.http.BackendInterceptor()).build();
        LogUtils.LOGD(TAG, "connect sse token: "+mToken);
        // Assigned before connect so that the listener's identity checks already match this source
        // when its first callback arrives.
        realEventSource = new RealEventSource(requet, mSSEListener);
        realEventSource.connect(okHttpClient);
        return true;
    }

    private void handle_event(String type, String data) {
        switch (type == null ? "" : type) {
            case "index_message" -> LogUtils.LOGE(TAG, "not implement index_message");
            case "heartbeat" -> {
            }
            // Both benefits events show the same dialog after 2000 ms, with the raw event data as
            // its message.
            case "benefits_has_expired", "benefits_approaching_expiration" -> HandlerUtils.getInstance().postDelayed(new ShowTipsRunnable(data), 2 * 1000);
            case "product_grant" -> {
                Log.e(TAG, "handle_event: " + type + "  " + data);
                // Posted 500 ms later with the raw event data.
                HandlerUtils.getInstance().postDelayed(new ShowProductRunnable(data), 500);
            }
            case "new_user_gift" -> LogUtils.LOGE(TAG, "not implement new_user_gift");
            default -> {
                LogUtils.LOGE(TAG, "not support SSE- data type " + type);
            }
        }
    }

    /**
     * Can be called any number of times. It clears isStart first, drops any pending reconnect,
     * then cancels and forgets the current stream, request and client.
     */
    public void stopSSEMonitor() {
        LogUtils.LOGW(TAG, "stop SSEMonitor");
        isStart = false;
        HandlerUtils.getInstance().removeCallbacks(reConnectRunnable);
        if (realEventSource != null) {
            realEventSource.cancel();
        }
        realEventSource = null;
        requet = null;
        okHttpClient = null;
    }

    private class ShowProductRunnable implements Runnable {
        private String msg = "";

        public ShowProductRunnable(String msg) {
            this.msg = msg;
        }

        @Override
        public void run() {
        }
    }

    private class ShowTipsRunnable implements Runnable {
        private String msg = "";

        public ShowTipsRunnable(String msg) {
            this.msg = msg;
        }

        @Override
        public void run() {
            // Shows the benefits dialog with the event data; confirming opens the goods page
            // through GoodsPresenter on the application context, with 1 as the second argument.
            DialogFactory.showBenefitsHasExpiredDialog(new DialogConfirmCallback() {
                @Override
                public void confirmCallback(boolean isConfirm,int index) {
                    if (isConfirm) {
                        new GoodsPresenter().startPage(BaseApplication.getInstance(),1);
                    }
                }
            }, msg);
        }
    }
}
