// Stand-in for the AnyThink (TopOn) ad SDK (not served): only the members this app calls.
package com.anythink.core.api;

import android.content.Context;

/**
 * SDK set-up. The stand-in serves no ads, so there is nothing to set up.
 */
public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
    }

    public static void start() {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }
}
