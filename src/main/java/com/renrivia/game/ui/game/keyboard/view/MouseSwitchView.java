/*
 * Acts as a key that toggles a shared left-button/right-button mouse mode. After work() has run,
 * each ACTION_UP flips the static isSwitch, swaps the background between the saved original and
 * the selected image, and shows a toast. Whatever touch listener is set gets wrapped, so the
 * toggle runs before the listener is called. Hiding the view with GONE sets isSwitch back to
 * false.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.util.ToastUtil;

public class MouseSwitchView extends KeyView {
    /**
     * Static, so the mode is shared by all instances and can be read without a view reference.
     */
    public static boolean isSwitch;
    /**
     * Touches toggle nothing until work() sets this flag.
     */
    boolean isWorking;

    public MouseSwitchView(Context context) {
        super(context);
    }

    @Override
    public void setOnTouchListener(final OnTouchListener l) {
        // The wrapper always delegates to the given listener, so that listener must not be null.
        super.setOnTouchListener(new OnTouchMouseListener(l));
    }

    @Override
    public void work() {
        super.work();
        isWorking = true;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == GONE) isSwitch = false;
    }

    private class OnTouchMouseListener implements OnTouchListener {
        OnTouchListener onTouchListener;
        /**
         * A non-null value means right-button mode is on, and it holds the background that will be
         * restored when the mode is switched back.
         */
        Drawable drawable;

        public OnTouchMouseListener(OnTouchListener onTouchListener) {
            this.onTouchListener = onTouchListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isWorking) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (drawable == null) {
                        drawable = getBackground();
                        setBackgroundResource(R.mipmap.ic_key_mouse_switch_selected);
                        ToastUtil.show("已切换为右键");
                        isSwitch = true;
                    } else {
                        setBackground(drawable);
                        drawable = null;
                        ToastUtil.show("已切换为左键");
                        isSwitch = false;
                    }
                }
            }
            // The wrapped listener sees every event, including the one that caused a toggle.
            return onTouchListener.onTouch(v, event);
        }
    }

}
