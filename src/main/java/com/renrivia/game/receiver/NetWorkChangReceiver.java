/*
 * Listens for connectivity broadcasts through one shared receiver instance. It records whether the
 * link is Wi-Fi or cellular in LogManager.StreamInfo.network_type and passes connect or loss
 * events to a single weakly held NetWorkChangeCallback. Callers get the instance from getInstance,
 * register it against an Activity, install a callback with setCallBack, and unregister it when
 * done. Between broadcasts the instance keeps the callback, the last network type and the flag
 * that controls the cellular toast.
 */
package com.renrivia.game.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.renrivia.game.manager.LogManager;

import java.lang.ref.WeakReference;

public class NetWorkChangReceiver extends BroadcastReceiver {
    /**
     * Holding the callback weakly means this long-lived singleton does not keep the callback's
     * owner alive; once that owner is collected, get() returns null and events are dropped.
     */
    private WeakReference<NetWorkChangeCallback> mCallBacks;
    private static NetWorkChangReceiver mReceiver;
    private Integer networkType;
    /**
     * Stays false until the first cellular broadcast, so the data-usage toast is skipped that
     * first time and shown on every later cellular broadcast.
     */
    private boolean mIsNotify = false;

    private NetWorkChangReceiver() {
    }

    public static NetWorkChangReceiver getInstance() {
        if (mReceiver == null) {
            synchronized (NetWorkChangReceiver.class) {
                if (mReceiver == null) {
                    mReceiver = new NetWorkChangReceiver();
                }
            }
        }
        return mReceiver;
    }

    /**
     * 注册网络检测
     */
    public void register(Activity context) {
        // Registers the shared singleton rather than this, so it assumes getInstance has already
        // created it; any exception from registration is swallowed.
        IntentFilter filter = new IntentFilter();//意图过滤
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            context.registerReceiver(mReceiver, filter);//注册
        } catch (Exception e) {

        }
    }

    public void unRegister(Activity context) {
        try {
            if (context != null && mReceiver != null) {
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException on Android, which the catch below silently absorbs.
                context.unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {

        }
    }

    public void setCallBack(NetWorkChangeCallback callback) {
        // Passing null clears and drops the current callback, so later broadcasts notify nobody.
        if (callback == null) {
            if (mCallBacks != null) {
                mCallBacks.clear();
                mCallBacks = null;
            }
            return;
        }

        // Re-setting the callback already held keeps the existing reference instead of wrapping it
        // again.
        if (mCallBacks != null && callback == mCallBacks.get()) return;
        mCallBacks = new WeakReference<>(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                // 网络连接上
                if (NetworkUtils.isConnected()) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        LogManager.StreamInfo.network_type = "wifi";
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Example: the first cellular broadcast only sets mIsNotify; the second
                        // and every later one shows the long toast.
                        if (mIsNotify) {
                            Toast.makeText(context, "当前处于移动数据网络\n请注意流量消耗", Toast.LENGTH_LONG).show();
                        } else {
                            mIsNotify = true;
                        }

                        LogManager.StreamInfo.network_type = "cellular";
                    }

                    networkType = info.getType();
                    // Networks other than Wi-Fi or cellular still store their type and reach
                    // onNetworkChange, but network_type is left at its previous value.
                    if (mCallBacks != null && mCallBacks.get() != null && networkType != null) {
                        mCallBacks.get().onNetworkChange();
                    }
                } else {
                    if (mCallBacks != null && mCallBacks.get() != null) {
                        mCallBacks.get().onNetworkError();
                    }
                }
            }
        }
    }

}
