/*
 * A ViewPager whose swiping can be switched off: while the intercept flag is true it neither
 * intercepts nor handles touches, so pages change only through setCurrentItem.
 */
package com.renrivia.game.ui.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Description : 滚动控制type
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Starts true, so swiping is disabled until setIntercept(false) is called.
     */
    private boolean mIntercept = true;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        // The requested limit is ignored, so three pages on each side of the current one are
        // always kept.
        super.setOffscreenPageLimit(3);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent lets touches pass on without moving pages.
        if ( mIntercept ){
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if ( mIntercept ){
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
