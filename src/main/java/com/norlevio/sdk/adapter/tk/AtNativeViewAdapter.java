/*
 * Subclass of ATNativeAdView with only a context constructor, giving the module its own container
 * type for rendering native ads.
 */
package com.norlevio.sdk.adapter.tk;

import android.content.Context;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * The container AnyThink renders a native ad into; handed out by
 * AtAdapterManager.createNativeViewAdapter and passed back to AtNativeAdapter.show.
 */
public class AtNativeViewAdapter extends ATNativeAdView {

    public AtNativeViewAdapter(Context context) {
        super(context);
    }
}
