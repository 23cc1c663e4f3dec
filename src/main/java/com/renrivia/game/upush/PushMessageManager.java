/*
 * Queues push payloads and feeds them to one WebViewJsInterface at a time. enqueue and attach both
 * post a dispatch to the main thread. dispatch sends from the head of the queue and removes each
 * payload only after the bridge accepts it. detach clears the receiver only if it is the one
 * attached, so a late detach from an old page cannot cut off a newer one. All state is guarded by
 * the instance lock.
 */
package com.renrivia.game.upush;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.renrivia.game.ui.webview.jsinterface.WebViewJsInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;

/**
 * 推送消息分发
 * Holds the extra JSON of opened pushes until the web home page can take them: a payload is sent
 * to H5 ("onPushMessage") only after its init handshake has succeeded, which happens after the
 * page has reported the user's login state. Payloads queued before that wait, in arrival order.
 */
public class PushMessageManager {
    private static final String TAG = "PushMessageManager";
    /**
     * Old payloads beyond this are dropped, oldest first.
     */
    private static final int MAX_PENDING = 10;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile PushMessageManager instance;

    private final ArrayDeque<String> mPending = new ArrayDeque<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WebViewJsInterface mReceiver;

    private PushMessageManager() {
    }

    public static PushMessageManager getInstance() {
        if (instance == null) {
            synchronized (PushMessageManager.class) {
                if (instance == null) {
                    instance = new PushMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param extra the push extra as a JSON object string
     * @return false when extra is null, empty, not a JSON object or an empty object; such a
     * payload is not queued
     */
    public synchronized boolean enqueue(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return false;
        }
        try {
            // A JSON array or a plain value throws here and is rejected like invalid JSON.
            if (new JSONObject(extra).length() == 0) {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
        // Example: with 10 payloads pending, an 11th drops the oldest and the queue stays at 10.
        if (mPending.size() >= MAX_PENDING) {
            mPending.pollFirst();
        }
        mPending.addLast(extra);
        postDispatch();
        return true;
    }

    /**
     * Called by the web home page once H5 is initialised; flushes the queue to it.
     */
    public synchronized void attach(WebViewJsInterface receiver) {
        mReceiver = receiver;
        postDispatch();
    }

    /**
     * Stops delivering to the given page; pending payloads stay queued for the next one.
     */
    public synchronized void detach(WebViewJsInterface receiver) {
        if (receiver != null && mReceiver == receiver) {
            mReceiver = null;
        }
    }

    private void postDispatch() {
        // Posting keeps sendPushMessage on the main thread, whatever thread enqueue or attach runs
        // on.
        mMainHandler.post(this::dispatch);
    }

    private synchronized void dispatch() {
        // Peek first, poll only after success: a refused payload stays at the head, so order is
        // kept across retries.
        while (mReceiver != null && !mPending.isEmpty()) {
            String extra = mPending.peekFirst();
            // sendPushMessage refuses while H5 is not initialised; the payload then waits for the
            // next attach.
            if (!mReceiver.sendPushMessage(extra)) {
                Log.d(TAG, "dispatch: H5 not ready, keep " + mPending.size());
                return;
            }
            mPending.pollFirst();
        }
    }
}
