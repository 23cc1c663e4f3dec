// Stand-in for the BubbleLayout library (not served): only the members this app calls.
package com.daasuu.bl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bubble-shaped container of a tip. The stand-in is a plain FrameLayout; its look comes from
 * the background the layout gives it.
 */
public class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context) {
        super(context);
    }

    /**
     * The library's BubbleLayout reads its own bubble attributes, such as arrow direction and
     * corner radius, from attrs; here only FrameLayout's attributes take effect.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
