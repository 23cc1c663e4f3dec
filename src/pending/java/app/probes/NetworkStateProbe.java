/*
 * Reads a network flag through reflection. It gets a system service from the shared context and
 * calls one of its declared no-argument methods to obtain a NetworkInfo. It then calls a declared
 * no-argument method on that object and returns the boolean result.
 */
package app.probes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;

import pbls.pgla;

final class NetworkStateProbe extends pgla {
    @Override protected final Object n(long taskId, String salt, Object ctx) throws Throwable {
        Context context = ContextSource.getInstance().getContext();
        // With no context available, or when the NetworkInfo is null or any step throws, the probe
        // answers FALSE.
        if (context == null) {
            return Boolean.FALSE;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]));
            Method infoMethod = cm.getClass().getDeclaredMethod(
                    (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]));
            infoMethod.setAccessible(true);
            NetworkInfo info = (NetworkInfo) infoMethod.invoke(cm);
            if (info != null) {
                Method flagMethod = info.getClass().getDeclaredMethod(
                        (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]));
                flagMethod.setAccessible(true);
                return ((Boolean) flagMethod.invoke(info)).booleanValue();
            }
        } catch (Throwable ignored) {
            // any failure falls through to FALSE
        }
        return Boolean.FALSE;
    }
}
