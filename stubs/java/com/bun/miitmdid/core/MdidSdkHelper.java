// Stand-in for the MSA OAID SDK (not served): only the members this app calls.
package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Entry of the OAID SDK. The stand-in answers as a device without an OAID provider: InitSdk
 * returns "device not supported" (1008612) and calls no listener, the same as the real SDK, whose
 * callers then report the empty supplier themselves.
 */
public class MdidSdkHelper {

    /** InitSdk result: this device has no identifier provider. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /**
     * Accepts any non-empty certificate text; the stand-in does not verify it.
     */
    public static boolean InitCert(Context context, String cert) {
        return !TextUtils.isEmpty(cert);
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
