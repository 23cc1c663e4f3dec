/*
 * Captures a view's highlight rectangle at construction time: its position in the window plus its
 * current width and height, grown by 7dp on every side when priority is non-negative. The
 * rectangle is computed once and never refreshed, so the view should already be laid out, and
 * later moves are not reflected. GuidePage changes the returned RectF in place to animate it. A
 * helper also reports the navigation bar height.
 */
package com.renrivia.game.util.guidepage;

import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import org.zalrilor.lib.util.DensityUtil;

public class GuideOptions {

    private View mTarget;

    public View getTarget() {
        return mTarget;
    }

    /**
     * 控件的位置信息
     */
    private RectF rectF;

    private int priority;

    public GuideOptions(View target, int priority) {
        this.mTarget = target;
        this.priority = priority;

        int[] location = getScreenLocation(target);

        int left = location[0];
        int top = location[1];
        int right = left + target.getWidth();
        int bottom = location[1] + target.getHeight();

        // A negative priority keeps the exact bounds. Example: a 100x40 view at (50,200) with
        // dp2px(7)=14 gives (36,186,164,254).
        if (priority >= 0) {
            int offset = DensityUtil.dp2px(7);
            left = left - offset;
            top = top - offset;
            right = right + offset;
            bottom = bottom + offset;
        }

        rectF = new RectF(left, top, right, bottom);
    }

    //返回底部导航栏的高度
    public int isNavigationBarShow(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics point = new DisplayMetrics();
        display.getRealMetrics(point);
        // 屏幕实际高度，包含虚拟导航按键的高度
        int heightPixels = point.heightPixels;
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // 屏幕可用高度，不包含虚拟导航按键的高度
        int usableHeight = metrics.heightPixels;
        // 如果两个高度不相等，则说明有导航栏
        if (heightPixels != usableHeight) {
            return heightPixels - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 得到控件在窗口中的x,y
     *
     * @param view 控件
     */
    public static int[] getScreenLocation(View view) {
        int[] location = new int[2];
        // These coordinates are relative to the window, not to the physical screen.
        view.getLocationInWindow(location);
        return location;
    }

    public RectF getRectF() {
        return rectF;
    }
}
