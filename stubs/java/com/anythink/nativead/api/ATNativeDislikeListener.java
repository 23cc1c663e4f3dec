// Stand-in for the AnyThink (TopOn) ad SDK (not served): only the members this app calls.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/**
 * The close button of a shown native ad was pressed.
 */
public abstract class ATNativeDislikeListener {

    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo);
}
