// Stand-in for the Umeng/agoo vendor push channel SDK (not served): only the members this app calls.
package org.android.agoo.mezu;

import android.content.Context;

/**
 * Registers the Meizu (Flyme) push channel.
 * The stand-in registers nothing: this build carries no vendor push service, as on a
 * device of another make, where the real call also does nothing.
 */
public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
