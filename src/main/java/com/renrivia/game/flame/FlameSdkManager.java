/*
 * Starts FlameSdk and lets callers defer work until initialization ends. The SDK's success or fail
 * callback goes through notifyReady, which stores the outcome in static fields and fires any
 * waiting callback. whenSdkReady runs a callback immediately with the stored result once
 * initialization has finished, and otherwise parks it. Only one callback can wait, so a second
 * call before completion replaces the first.
 */
package com.renrivia.game.flame;

import android.content.Context;

import com.norlevio.sdk.core.FlameCallback;
import com.norlevio.sdk.core.FlameLogger;
import com.norlevio.sdk.core.FlameSdk;

public class FlameSdkManager {
    public static final String FLAME_APP_ID = "YOUR_FLAME_APP_ID";
    public static final String FLAME_APP_KEY = "YOUR_FLAME_APP_KEY";

    public static final String FLAME_PLACEMENTID = "YOUR_FLAME_PLACEMENT_ID";

    /**
     * isSdkReady means initialization has ended either way; sdkInitOk holds whether it succeeded.
     */
    private static boolean isSdkReady = false;
    private static boolean sdkInitOk = false;
    private static InitCallback pendingCallback;

    public static void init(Context context, String appId, String appKey) {
        FlameSdk.init(context, appId, appKey, new FlameCallback() {
            @Override
            public void success() {
                FlameLogger.i("Flame SDK 初始化完成");
                notifyReady(true);
            }

            @Override
            public void fail(String errorCode, String errorMessage) {
                FlameLogger.i("Flame SDK 初始化失败: " + errorCode + " , " + errorMessage);
                notifyReady(false);
            }
        });
    }

    private static void notifyReady(boolean ok) {
        // Marked complete even on failure; later whenSdkReady calls receive the stored result.
        sdkInitOk = ok;
        isSdkReady = true;
        if (pendingCallback != null) {
            pendingCallback.onReady(ok);
            // Cleared so a parked callback fires exactly once.
            pendingCallback = null;
        }
    }

    public interface InitCallback {
        void onReady(boolean ok);
    }

    /**
     * 确保 SDK 已初始化后再执行之后的操作
     * @param callback 初始化完成回调
     */
    public static void whenSdkReady(InitCallback callback) {
        if (isSdkReady) {
            callback.onReady(sdkInitOk);
        } else {
            // Overwrites any callback already waiting; that earlier callback is then never
            // invoked.
            pendingCallback = callback;
        }
    }
}
