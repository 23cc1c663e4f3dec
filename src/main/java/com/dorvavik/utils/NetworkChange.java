/*
 * Reacts to connectivity broadcasts by tracking whether Wi-Fi, mobile data or neither is
 * connected. It tells SwManager about a network change and refreshes the cached values in
 * NetInfoUtil.
 */
package com.dorvavik.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.dorvavik.sdk.Common.Common;
import com.dorvavik.sdk.SwManager;

public class NetworkChange extends BroadcastReceiver {

    /**
     * 0 means no connection, 1 Wi-Fi, 2 mobile. The value is kept per receiver instance, so it
     * only remembers broadcasts delivered to this object.
     */
    public long networkState = 0;

    @Override
    public void onReceive(Context context, Intent intent) {


        //监听网络连接，包括wifi和移动数据的打开和关闭
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetInfo != null && wifiNetInfo.isConnected()) {

            // Wi-Fi is reported only when entering Wi-Fi from another state, so repeated Wi-Fi
            // broadcasts are not reported again.
            if (networkState != 1) {
                Log.i("mxb test net", "onReceive: invoke owt reconnecting is_force");
                SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ON_NET_CHANGE,0);
            }

            Log.i("mxb test net", "onReceive: "+wifiNetInfo.isConnectedOrConnecting());
            networkState = 1;
        }
        else if (mobNetInfo != null && mobNetInfo.isConnected()) {

            Log.i("mxb test net", "onReceive: invoke owt reconnecting is_force");
            // Mobile has no such check, so every broadcast while on mobile data sends the change
            // attribute again. Wi-Fi is checked first, so with both connected the state is 1.
            SwManager.getInstance().setCloudAttrs(Common.StreamAttrId.ATTRIBUTE_ON_NET_CHANGE,0);
            Log.i("mxb test net", "onReceive: "+mobNetInfo.isConnectedOrConnecting());
            networkState = 2;
        }
        else {
            networkState = 0;
        }
        // Runs for every broadcast, including disconnection, so NetInfoUtil is refreshed even when
        // no network is up.
        NetInfoUtil.getNetInfo();
    }
}
