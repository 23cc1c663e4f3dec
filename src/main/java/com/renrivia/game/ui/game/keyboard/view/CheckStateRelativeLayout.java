/*
 * Keeps the static KeyboardFragment.isSwitch flag in step with this layout's visibility: showing
 * it copies in the last value given to updateMouse, and hiding it clears the flag to false.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renrivia.game.ui.game.KeyboardFragment;

public class CheckStateRelativeLayout extends RelativeLayout {
    private boolean mPreMouseSelectedLeft = false;

    public CheckStateRelativeLayout(Context context) {
        super(context);
    }

    public CheckStateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckStateRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the value, which reaches isSwitch at the next setVisibility(VISIBLE), so call it
     * before showing the layout.
     */
    public void updateMouse(boolean preMouseSelectedLeft) {
        this.mPreMouseSelectedLeft = preMouseSelectedLeft;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            KeyboardFragment.isSwitch = mPreMouseSelectedLeft;
        } else {
            // Both INVISIBLE and GONE land here.
            KeyboardFragment.isSwitch = false;
        }
    }
}
