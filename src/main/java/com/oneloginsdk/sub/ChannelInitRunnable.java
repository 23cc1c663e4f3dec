/*
 * Captures the SDK, context, app id and listener at construction. run reads the SDK's
 * implementation field only when it executes, so it sees the channel the configuration response
 * has set by then, not the one present when the runnable was built.
 */
package com.oneloginsdk.sub;

import android.content.Context;

import com.sw.onelogin.SWOneLoginSDK;
import com.sw.onelogin.bean.Code;
import com.sw.onelogin.bean.Result;
import com.sw.onelogin.iinterface.listener.BaseListener;

/**
 * Posted to the main thread by SWOneLoginSDK.init once the configuration response has chosen a
 * channel: sets that channel up and reports SUCCESS to the init listener, or INIT_FAIL when no
 * channel was chosen.
 */
public class ChannelInitRunnable implements Runnable {

    private final SWOneLoginSDK sdk;
    private final Context context;
    private final String appId;
    private final BaseListener listener;

    public ChannelInitRunnable(SWOneLoginSDK sdk, Context context, String appId, BaseListener listener) {
        this.sdk = sdk;
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A null channel reports INIT_FAIL, and no channel init is attempted.
        LoginChannel channel = sdk.implementation;
        if (channel == null) {
            // The listener may be null. The result is then dropped on both paths.
            if (listener != null) {
                listener.onResult(new Result(Code.INIT_FAIL));
            }
            return;
        }
        // LoginChannel.init returns nothing, so SUCCESS follows as soon as it returns without
        // throwing.
        channel.init(context, appId);
        if (listener != null) {
            listener.onResult(new Result(Code.SUCCESS));
        }
    }
}
