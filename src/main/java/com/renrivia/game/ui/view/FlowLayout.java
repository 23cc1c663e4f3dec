/*
 * Wrapping row layout: onMeasure measures each child with its margins, opens a new line whenever
 * the next child would overflow the content width, and records each line's children in mLineViews
 * and the height of its tallest child in mLineHeight. onLayout then places the children line by
 * line from those lists, so it relies on the measure pass that comes before it.
 * generateLayoutParams returns MarginLayoutParams, so margins set in XML are honoured in both
 * passes.
 */
package com.renrivia.game.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    private List<List<View>> mLineViews = new ArrayList<>();//储存每一个行
    private List<Integer> mLineHeight = new ArrayList<>();//储存每一行的高度

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size that the setMeasuredDimension call at the end replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mLineViews.clear();
        mLineHeight.clear();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);/*测量模式*/
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();/*拿到 父容器的最大宽度－除去左右的边距的宽度即内容区宽度*/
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        /*由于数据是动态变化的 所以需要每一次 onMeasure都清除掉实际的数据，不然 高度会叠加 或 减去 内容宽度会叠加或减去*/
        int realW = 0 - getPaddingLeft() - getPaddingRight();
        // realW starts at minus the horizontal padding and realH at the vertical padding; with no
        // children neither changes and no lines are recorded.
        int realH = getPaddingTop() + getPaddingBottom();
        // Lines are recorded in every measure mode, so onLayout can place the children.
        {
            /*测量子视图*/
            /*子视图测量后如果超出就需要换行=每一列*/
            /*每一个行可能包含多个View*/
            List<View> lineViews = new ArrayList<>();
            /*每一行的高度 定义变量 在未换行时累加*/
            int lineHeight = 0;
            /*换行时 在 新的一行时 将记录清空*/
            int lineWidth = 0;
            /*记录viewGroup子view数量 for循环使用*/
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                /*测量子视图*/
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                /*需考虑子view 的 margin 需要在换行时 才可知 分行时 需要启用此方法才可获取 margin*/
                MarginLayoutParams params = null;
                if (child.getLayoutParams() instanceof MarginLayoutParams) {
                    params = (MarginLayoutParams) child.getLayoutParams();
                }
                /*水平边距 均大于零 多边距 叠加*/
                int leftMargin = 0, topMargin = 0, rightMargin = 0, bottomMargin = 0;
                if (params != null) {
                    leftMargin = params.leftMargin;
                    topMargin = params.topMargin;
                    rightMargin = params.rightMargin;
                    bottomMargin = params.bottomMargin;
                }
                /*获取子视图 宽高*/
                int childWidth = leftMargin + child.getMeasuredWidth() + rightMargin;
                // Sizes include margins. Example for the wrap check below: content width 300, a
                // line already 250 wide and a child 80 wide give 330 > 300, so the child opens a
                // new line. A child wider than the content width on an empty first line also
                // wraps, leaving an empty line of height 0 before it.
                int childHeight = bottomMargin + child.getMeasuredHeight() + topMargin;

                /*需要判断子视图宽度累加是否大于容器宽度*/
                if (lineWidth + childWidth > width) {/*超过即换行不超过才往后叠加*/
                    /*换行 更新高度、更新每一行的view集合 更新累加的宽度*/
                    realW = Math.max(lineWidth, width);
                    // Once any line wraps, realW is at least the content width.
                    realH = realH + lineHeight;
                    mLineHeight.add(lineHeight);
                    /*将集合 放入集合中重置一个集合*/
                    mLineViews.add(lineViews);
                    lineViews = new ArrayList<>();
                    lineViews.add(child);
                    // The height of the new line starts from this child's height.
                    lineHeight = childHeight;
                    lineWidth = childWidth;
                } else {
                    /*不换行则一直叠加即可 高度始终为最大值、将View放入集合 最后一个的时候将累加保持*/
                    lineHeight = Math.max(lineHeight, childHeight);
                    lineViews.add(child);
                    lineWidth += childWidth;
                }
                /*数据获取分辨不出是否最后一个 viewGroup,所以 需要做最后一个子view 判断 是保存*/
                if (i == childCount - 1) {
                    // The last line is closed here. Its height is added as the tallest child
                    // in that line.
                    mLineViews.add(lineViews);
                    realW = Math.max(lineWidth, realW);
                    realH = realH + lineHeight;
                    mLineHeight.add(lineHeight);
                }
            }
            // Only EXACTLY uses the spec size; AT_MOST and UNSPECIFIED take the computed extent,
            // which is not capped at the spec. Example: lines of 40 and 60 px with 8 px top and
            // bottom padding give height 116.
            width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : realW;
            height = heightMode == MeasureSpec.EXACTLY ? height : realH;
        }
        setMeasuredDimension(width, height);
    }

    //摆放子视图
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        /*测量之后 根据测量后的数据 进行位置摆放*/
        int curL = getPaddingLeft();
        // Children are placed relative to this view's own origin, so the l, t, r and b arguments
        // are not used.
        int curT = getPaddingTop();
        int lineSize = mLineViews.size();//拿到行数
        for (int i = 0; i < lineSize; i++) {
            int lineHeight = mLineHeight.get(i);        // 拿到每一行的高度
            List<View> lineViews = mLineViews.get(i);   // 获得这一行里面所有的View
            int count = lineViews.size();               // 得到这一行的View的数量,便于遍历
            /*布局*/
            for (int j = 0; j < count; j++) {
                View child = lineViews.get(j);
                /*需考虑子view 的 margin 需要在换行时 才可知 分行时 需要启用此方法才可获取 margin*/
                MarginLayoutParams params = null;
                if (child.getLayoutParams() instanceof MarginLayoutParams) {
                    params = (MarginLayoutParams) child.getLayoutParams();
                }
                /*水平边距 均大于零 多边距 叠加*/
                int leftMargin = 0, topMargin = 0, rightMargin = 0;
                if (params != null) {
                    leftMargin = params.leftMargin;
                    topMargin = params.topMargin;
                    rightMargin = params.rightMargin;
                }
                //刚开始的时候 curL为左边距
                int left = curL + leftMargin;//为每一个View上下左右添加的一个间隔
                // Each child starts at the cursor plus its left and top margins, and the cursor
                // then advances by its whole margin box. Example: left padding 10, margins 5 and 5
                // and width 50 put the child at 15 to 65, and the next starts from 70.
                int top = curT + topMargin;
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();
                child.layout(left, top, right, bottom);
                curL += leftMargin + child.getMeasuredWidth() + rightMargin;
            }

            // Line heights already include vertical margins, so lines stack without overlap; each
            // line restarts at the left padding.
            curT = curT + lineHeight;//累计高度
            curL = getPaddingLeft();
        }
    }

    /**
     * Returning MarginLayoutParams is what lets the instanceof checks in both passes find the
     * margins from XML.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        //返回一个ViewGroup.MarginLayoutParams 来获取子视图边距等数据
        return new ViewGroup.MarginLayoutParams(this.getContext(), attrs);
    }

    public static int dp2px(float dpVal, Context context) {
        // A null context gives density 0, so the result is 0 for any input; otherwise it rounds to
        // the nearest pixel.
        return (int) (dpVal * (context != null ? context.getResources().getDisplayMetrics().density : 0) + 0.5f);
    }
}
