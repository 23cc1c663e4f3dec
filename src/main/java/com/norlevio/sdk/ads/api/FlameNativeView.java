/*
 * A FrameLayout subtype that only adds the context constructor, with no extra behavior.
 */
package com.norlevio.sdk.ads.api;

import android.content.Context;
import android.widget.FrameLayout;

public class FlameNativeView extends FrameLayout {

    public FlameNativeView(Context context) {
        super(context);
    }
}
