/*
 * A FrameLayout whose children can be resized by SwAutoSizeHelper before each measure. Child
 * LayoutParams inflated from XML read the auto-size attributes into a SwAutoSizeLayoutInfo.
 * onMeasure hands the measure specs to the helper, which rewrites those params before FrameLayout
 * measures with them.
 */
package com.renrivia.autosize.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renrivia.autosize.core.SwAutoSizeHelper;
import com.renrivia.autosize.core.SwAutoSizeLayoutInfo;
import com.renrivia.autosize.methods.ILayoutInfo;

/**
 * 自动布局 --》 思路： 通过自定义FrameLayout实现 自动布局
 * （思路） 此布局继承 FrameLayout，在{@link #onMeasure(int, int)} 中 重新调整子控件大小
 * @see SwAutoSizeHelper 通过helper 处理 测量
 */

public class SwAutoSizeFrameLayout extends FrameLayout {

    /**
     * Created with this layout as its host.
     */
    private SwAutoSizeHelper mSizeHelper = new SwAutoSizeHelper(this);

    public SwAutoSizeFrameLayout(Context context) {
        this(context, null);
    }

    public SwAutoSizeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwAutoSizeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The helper runs before super.onMeasure so the rewritten sizes are the ones measured; the
     * layout editor preview skips it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 非编辑模式下调整孩子节点
        if (!isInEditMode()) {
            mSizeHelper.adjustChildren(widthMeasureSpec,heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Params built this way have no auto-size info and MATCH_PARENT on both axes, so the helper
     * leaves such children alone.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    @Override
    public com.renrivia.autosize.view.SwAutoSizeFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams implements ILayoutInfo {

        private SwAutoSizeLayoutInfo layoutInfo;

        /**
         * Null when the base-direction attribute is absent.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            layoutInfo = SwAutoSizeHelper.getLayoutInfo(c, attrs);
        }

        /**
         * Constructors that take sizes or other params leave layoutInfo null, so those children
         * are not scaled.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            // The cast picks the margin-copying super constructor, and gravity is copied by hand.
            super((MarginLayoutParams) source);
            this.gravity = source.gravity;
        }

        public LayoutParams(com.renrivia.autosize.view.SwAutoSizeFrameLayout.LayoutParams source) {
            this((FrameLayout.LayoutParams)source);
            // Shares the source's info object, with its targets and scale fractions.
            this.layoutInfo = source.layoutInfo;
        }

        @Override
        public SwAutoSizeLayoutInfo getLayoutInfo() {
            return this.layoutInfo;
        }
    }
}
