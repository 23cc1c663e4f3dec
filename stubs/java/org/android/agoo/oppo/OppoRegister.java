// Stand-in for the Umeng/agoo vendor push channel SDK (not served): only the members this app calls.
package org.android.agoo.oppo;

import android.content.Context;

/**
 * Registers the OPPO push channel.
 * The stand-in registers nothing: this build carries no vendor push service, as on a
 * device of another make, where the real call also does nothing.
 */
public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
