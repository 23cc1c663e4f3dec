// Stand-in for the Umeng/agoo vendor push channel SDK (not served): only the members this app calls.
package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Registers the Xiaomi push channel.
 * The stand-in registers nothing: this build carries no vendor push service, as on a
 * device of another make, where the real call also does nothing.
 */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
    }
}
