/*
 * A plain FrameLayout container. Each of its three constructors calls the private init after the
 * superclass constructor, so any setup shared by all creation paths belongs there.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StatusBarView extends FrameLayout {

    public StatusBarView(Context context) {
        super(context);
        init();
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }
}
