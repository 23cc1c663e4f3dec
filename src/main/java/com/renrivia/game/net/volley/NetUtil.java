/*
 * Holds the app's one Volley queue and offers post helpers for the three report requests. init
 * must run first; until then doPost drops each request without any error.
 */
package com.renrivia.game.net.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class NetUtil {
    private static RequestQueue mQueue;

    public static void init(Context context) {
        // Builds the queue on the stack returned by BackendInterceptor.hurlStack().
        mQueue = Volley.newRequestQueue(context, org.net.http.BackendInterceptor.hurlStack());
    }

    public static void postString(String str, BaseOnHttpListener listener) {
        // A null body is ignored instead of reaching the request constructor; the V4 helper does
        // the same for a null array.
        if (str != null) {
            doPost(new LogRequest(str, listener));
        }
    }

    public static void postV4String(String[] logs, BaseOnHttpListener listener) {
        if (logs != null) {
            doPost(new LogV4Request(logs, listener));
        }
    }

    public static void postMonitorString(Object object, String type, BaseOnHttpListener listener) {
        if (object != null) {
            // Exceptions thrown while building or queueing the request are caught here and only
            // logged.
            try {
                doPost(new MonitorRequest(object, type, listener));
            } catch (Exception e) {
                Log.e("Monitor", "postMonitorString Error");
            }
        }
    }

    private static void doPost(Request request) {
        if (mQueue != null) {
            mQueue.add(request);
        }
    }
}
