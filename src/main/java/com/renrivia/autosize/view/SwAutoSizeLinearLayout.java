/*
 * The LinearLayout counterpart of SwAutoSizeFrameLayout. Child params inflated from XML carry a
 * SwAutoSizeLayoutInfo, and onMeasure lets SwAutoSizeHelper rewrite them before LinearLayout
 * measures.
 */
package com.renrivia.autosize.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renrivia.autosize.core.SwAutoSizeHelper;
import com.renrivia.autosize.core.SwAutoSizeLayoutInfo;
import com.renrivia.autosize.methods.ILayoutInfo;

public class SwAutoSizeLinearLayout extends LinearLayout{
    private SwAutoSizeHelper mSizeHelper = new SwAutoSizeHelper(this);
    public SwAutoSizeLinearLayout(Context context) {
        this(context,null);
    }

    public SwAutoSizeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0 );
    }

    public SwAutoSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

   /**
    * Adjusting before super.onMeasure means LinearLayout measures the rewritten sizes; the editor
    * preview is skipped.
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
     * Both axes are MATCH_PARENT and there is no info, so the helper skips children added with
     * default params.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    }

    @Override
    public com.renrivia.autosize.view.SwAutoSizeLinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    private static  class LayoutParams extends LinearLayout.LayoutParams implements ILayoutInfo {

        private SwAutoSizeLayoutInfo layoutInfo;

        /**
         * layoutInfo is null when the base-direction attribute is absent, and every other
         * constructor also leaves it null.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            layoutInfo = SwAutoSizeHelper.getLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * A FrameLayout.LayoutParams is a MarginLayoutParams, so its sizes and margins are copied
         * but its gravity is not.
         */
        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }



        @Override
        public SwAutoSizeLayoutInfo getLayoutInfo() {
            return layoutInfo;
        }
    }
}
