/*
 * Scales the layout params of a ViewGroup's children against a 360 x 640 dp design. A custom
 * layout calls adjustChildren from onMeasure with its measure specs. The content size left after
 * padding goes to dispatchChildren. It passes each child whose LayoutParams carry a
 * SwAutoSizeLayoutInfo to that info's checkParams, and then to fillParams or fillMarginParams. The
 * static getLayoutInfo builds that info when LayoutParams are inflated from XML, and adjustView
 * scales a single view against the screen size.
 */
package com.renrivia.autosize.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renrivia.autosize.methods.ILayoutInfo;
import com.renrivia.autosize.utils.AutoSizeUtils;
import com.renrivia.wheel.R;

public class SwAutoSizeHelper {

    // 基于father
    public static final int BASE_PARENT = 1;

    // 基于屏幕
    public static final int BASE_SCREEN = 2;

    // 默认像素 (基于设计图360dp, 640dp, 像素密度3.0, 像素360*3.0*640*3.0. ---》 1080PX*1920PX)
    public static final int DESIGN_WIDTH = 360;
    /**
     * getScale in SwAutoSizeLayoutInfo multiplies these dp values by the device density, not by
     * DESIGN_DENSITY. It swaps them when the target is wider than it is tall.
     */
    public static final int DESIGN_HEIGHT = 640;
    public static final float DESIGN_DENSITY = 3.0F;

    // 设计图像素
    public static final int DESIGN_WIDTH_PX = (int) (DESIGN_WIDTH * DESIGN_DENSITY);
    public static final int DESIGN_HEIGHT_PX = (int) (DESIGN_HEIGHT * DESIGN_DENSITY);

    /**
     * Layout whose children are read and whose padding is subtracted; adjustChildren does nothing
     * when it is null.
     */
    private ViewGroup mHost;

    public SwAutoSizeHelper(ViewGroup host) {
        mHost = host;
    }

    /**
     * 调整所有孩子节点大小
     *
     * @param widthMeasureSpec  宽度
     * @param heightMeasureSpec 高度
     */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHost == null) {
            return;
        }
        // Content size: with a 1080 px spec and 20 px padding on the left and right, the children
        // are scaled against 1040 px. A negative result skips the whole pass.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - mHost.getPaddingLeft() - mHost.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - mHost.getPaddingTop() - mHost.getPaddingBottom();
        if (width >= 0 && height >= 0) {
            dispatchChildren(width, height);
        }
    }

    public void dispatchChildren(int hostWidth, int hostHeight) {
        // -1 is the value AutoSizeUtils returns when the host has no Context.
        float density = AutoSizeUtils.getScaleDensity(mHost);
        if (density == -1f) {
            return;
        }

        int childCount = mHost.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mHost.getChildAt(i);
            ViewGroup.LayoutParams lp;
            // 宽或者高 > 0
            if ((lp = child.getLayoutParams()).width > 0 || lp.height > 0) {
                // 只有实现了ILayoutInfo接口的LayoutParams 才能获取到 LayoutInfo
                if (lp instanceof ILayoutInfo) {
                    // The info is null when the child was inflated without the base-direction
                    // attribute or was built in code. A child with MATCH_PARENT or WRAP_CONTENT on
                    // both axes is skipped before this point.
                    SwAutoSizeLayoutInfo layoutInfo = ((ILayoutInfo) lp).getLayoutInfo();
                    if (layoutInfo != null) {
                        dispatchToChildren(child, density, hostWidth, hostHeight, lp, layoutInfo);
                    }
                }
            }
        }
    }

    /**
     * 调整子节点
     *
     * @param child       子控件
     * @param density     像素密度
     * @param hostWidth   宽度
     * @param hostHeight  高度
     * @param lp          布局参数
     * @param layoutInfo  自动布局信息
     */
    private void dispatchToChildren(View child, float density, int hostWidth, int hostHeight, ViewGroup.LayoutParams lp, SwAutoSizeLayoutInfo layoutInfo) {
        // checkParams computes the scale for each axis and returns false when no axis has a
        // positive size, leaving the params untouched.
        if (!layoutInfo.checkParams(density, lp, hostWidth, hostHeight)) {
            return;
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) { // 是否为MarginLayoutParams
            // Margins and padding are scaled only when ignoreMargin is false.
            layoutInfo.fillMarginParams(child, (ViewGroup.MarginLayoutParams) lp);
        } else {
            layoutInfo.fillParams(child, lp);
        }
    }

    /****************************************** 静态方法***************************************************/

    public static void adjustView(View view, int baseResult) {
        float density = AutoSizeUtils.getScaleDensity(view);
        if (density == -1f) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // A fresh info on every call, so no earlier scale is mapped back. Both axes are
            // requested, and each is dropped later if lp has no positive size on it.
            SwAutoSizeLayoutInfo layoutInfo = SwAutoSizeLayoutInfo.getInstance();
            layoutInfo.isBaseHeight = true;
            layoutInfo.isBaseWidth = true;
            // Only BASE_SCREEN gives real targets. Any other value sets -1, and the two-argument
            // checkParams then passes -1 host sizes and returns false, so the view is left as it
            // is. Margins are never scaled here.
            handlerBaseSize(view.getContext(), layoutInfo, baseResult);
            if (layoutInfo.checkParams(density, lp)) {
                layoutInfo.fillParams(view, lp);
            }
        }
    }


    /**
     * Returns null when the base-direction attribute is absent, which makes dispatchChildren skip
     * the child. Its low bits pick the axes: 3 scales both, 1 only the width, 2 only the height.
     */
    public static SwAutoSizeLayoutInfo getLayoutInfo(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoLayout_layout);
        int baseDirection = array.getInt(R.styleable.AutoLayout_layout_auto_base_direction, -1);
        if (baseDirection < 0) {
            array.recycle();
            return null;
        }
        SwAutoSizeLayoutInfo layoutInfo = SwAutoSizeLayoutInfo.getInstance();
        int mask = layoutInfo.TARGET_MASK;
        // Example: baseDirection 2 gives 2 & 3 = 2, which matches neither of the first two tests,
        // while 2 & 6 = 2 is non-zero, so only the height is scaled.
        if ((baseDirection & mask) == mask) {
            // 都为1，根据屏幕宽高，还是父布局
            layoutInfo.isBaseHeight = true;
            layoutInfo.isBaseWidth = true;
        } else if ((baseDirection & mask) == mask >> 1) {
            // 根据宽度
            layoutInfo.isBaseWidth = true;
        } else if ((baseDirection & mask << 1) != 0) {
            // 根据高度
            layoutInfo.isBaseHeight = true;
        }
        // A missing base-target attribute gives -1, which takes the parent branch of
        // handlerBaseSize.
        handlerBaseSize(context, layoutInfo, array.getInt(R.styleable.AutoLayout_layout_auto_base_target, -1));
        // Defaults to true, so margins and padding stay unscaled unless the attribute says false.
        layoutInfo.ignoreMargin = array.getBoolean(R.styleable.AutoLayout_layout_auto_ignore_margin, true);
        array.recycle();
        return layoutInfo;
    }

    /**
     * Sets the size the scales are multiplied by: screen pixels for BASE_SCREEN, and otherwise -1
     * so that checkParams puts the host's content size in its place.
     */
    private static void handlerBaseSize(Context context, SwAutoSizeLayoutInfo layoutInfo, int baseResult) {
        if (BASE_SCREEN == baseResult) {
            int[] screenSize = AutoSizeUtils.getScreenSize(context);
            if (screenSize != null) {
                layoutInfo.mTargetWidth = screenSize[0];
                layoutInfo.mTargetHeight = screenSize[1];
            }
        } else {
            layoutInfo.mTargetWidth = -1;
            layoutInfo.mTargetHeight = -1;
        }
    }
}
