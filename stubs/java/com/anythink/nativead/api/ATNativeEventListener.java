// Stand-in for the AnyThink (TopOn) ad SDK (not served): only the members this app calls.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/**
 * Events of a shown native ad.
 */
public interface ATNativeEventListener {

    void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo);

    void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo);

    void onAdVideoStart(ATNativeAdView view);

    void onAdVideoEnd(ATNativeAdView view);

    void onAdVideoProgress(ATNativeAdView view, int progress);
}
