/*
 * Static entry points that set up the shared SwManager after calling NetInfoUtil.getNetInfo, and
 * later release it through uninit, returning each call's result.
 */
package com.dorvavik.sdk;

import android.content.Context;

import com.dorvavik.utils.NetInfoUtil;

public class StreamManager {
    public static boolean init(Context context, long key, String title) {
        NetInfoUtil.getNetInfo();

        return SwManager.getInstance().init(context,key,title);
    }

    public static boolean release() {
        return SwManager.getInstance().uninit();
    }
}
