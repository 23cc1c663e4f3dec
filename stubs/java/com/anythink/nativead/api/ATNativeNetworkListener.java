// Stand-in for the AnyThink (TopOn) ad SDK (not served): only the members this app calls.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/**
 * Result of a native ad request.
 */
public interface ATNativeNetworkListener {

    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
