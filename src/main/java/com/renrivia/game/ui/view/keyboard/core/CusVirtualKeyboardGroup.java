/*
 * A ViewGroup that builds its key views from a VirtualKeyboardAdapter and arranges them in rows.
 * setAdapter asks the adapter for each view, may widen its width and right margin to match the
 * screen, tags it with its index and, if enabled, sends its touches and clicks to this group.
 * onMeasure and onLayout walk the children with the same row-break rule: width overflow when
 * autoLineFeed is true, otherwise needLineFeed. Both stop at a break where interceptorLineFeed
 * returns true. Touch and click events go back to the adapter with the tagged position.
 */
package com.renrivia.game.ui.view.keyboard.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.R;
import com.renrivia.game.ui.view.keyboard.api.VirtualKeyboardAdapter;
import com.renrivia.game.util.DisplayUtil;

import java.math.BigDecimal;

/**
 * 可变动虚拟键盘
 */

public class CusVirtualKeyboardGroup extends ViewGroup implements View.OnTouchListener, View.OnClickListener {

    /**
     * Touch events carrying more pointers than this are dropped in onTouch before they reach the
     * adapter.
     */
    private static final int SUPPORT_POINTER_COUNT = 3;
    /**
     * 标准屏幕比例
     */
    private int mDesignDrawingHeight = 1080;
    /**
     * Reference width that adapterWidth divides design-pixel sizes by, to get a fraction of the
     * screen width.
     */
    private static int mDesignDrawingWidth = 1920;
    /**
     * session设计的键标准密度
     */
    private static int mDesignDensity = 3;
    /**
     * 屏幕最大宽度
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Display density, used by adapterWidth to turn pixel sizes back into dp.
     */
    private float density;
    //Adapter
    private VirtualKeyboardAdapter mAdapter;



    public CusVirtualKeyboardGroup(Context context) {
        this(context, null);
    }

    public CusVirtualKeyboardGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusVirtualKeyboardGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Screen size and density are read once at construction, so adapterWidth scales against these
     * stored values.
     */
    private void init(Context context) {
        mScreenWidth = DisplayUtil.getStreamWidth(getContext());
        mScreenHeight = DisplayUtil.getStreamHeight(getContext());
        density = getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * A null adapter is ignored and any current adapter and children stay. attachParent runs
     * before old children are removed. getViewCount is asked again on every loop pass.
     */
    public void setAdapter(VirtualKeyboardAdapter adapter) {
        if (adapter == null) return;
        adapter.attachParent(this);
        if (mAdapter != null && getChildCount() > 0) {
            removeAllViews();
        }
        this.mAdapter = adapter;
        if (mAdapter.getViewCount() <= 0)
            return;
        for (int i = 0; i < mAdapter.getViewCount(); i++) {
            LayoutParams layoutParams = generateDefaultLayoutParams();
            // The cache argument is always null, so the adapter must build a new view for every
            // index. It fills the fresh WRAP_CONTENT MarginLayoutParams passed in.
            View view = mAdapter.getView(null, (MarginLayoutParams) layoutParams, i);
            if (view != null) {
                // addView throws if the child already has a parent, so the view is first detached
                // from any earlier parent.
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                // Scaling runs after getView so it sees the width and margin the adapter just set.
                adapterWidth((MarginLayoutParams) layoutParams);
                // The tag is the adapter index, not the child index: if getView returns null for
                // some index, later children keep their adapter positions.
                view.setTag(R.id.item_position, i);
                // Disabled views get no listeners, so the adapter's touch and click callbacks
                // never fire for them.
                if (view.isEnabled()) {
                    view.setOnTouchListener(this);
                    view.setOnClickListener(this);
                }
                addView(view, layoutParams);
            }
        }
    }

    /**
     * Only positive widths are scaled, so WRAP_CONTENT and MATCH_PARENT keys are left alone, right
     * margin included. Values only ever grow, never shrink.
     */
    private void adapterWidth(MarginLayoutParams viewLayoutParams) {
        if (mAdapter.autoAdapterDesignDrawing() && viewLayoutParams.width > 0 && mScreenWidth > 0) {
            // Pixels become dp, then design pixels at density 3, so the result is comparable
            // against the 1920-wide design.
            float calculateW = (viewLayoutParams.width / density) * mDesignDensity;
            float rightMargin = (viewLayoutParams.rightMargin / density) * mDesignDensity;
            //根据比例调整宽高
            float itemScale = getScaleFloat(calculateW / (mDesignDrawingWidth * 1f));
            float rightMarginScale = getScaleFloat(rightMargin / (mDesignDrawingWidth * 1f));
            // Example at density 3 on a 2400-wide screen: width 108 gives 108/1920 = 0.05625, and
            // 2400 × 0.05625 = 135 > 108, so the width becomes 135. On a 1280-wide screen the
            // result is 72, so 108 stays. The int cast truncates.
            int fSpecifiedWidth = (int) (mScreenWidth * itemScale);
            int iSpecifiedWidth = (int) (mScreenWidth * rightMarginScale);
            //如果原值大于当前值就不处理
            if (fSpecifiedWidth > viewLayoutParams.width) {
                viewLayoutParams.width = fSpecifiedWidth;
            }
            if (iSpecifiedWidth > viewLayoutParams.rightMargin) {
                viewLayoutParams.rightMargin = iSpecifiedWidth;
            }
        }
    }

    /**
     * Rounds the ratio half-up to 6 decimal places before it is multiplied by the screen width.
     */
    private float getScaleFloat(float itemScale) {
        BigDecimal bigDecimal = new BigDecimal(itemScale);
        bigDecimal = bigDecimal.setScale(6, bigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super.onMeasure is kept whenever the flow pass below is skipped: no
        // children, no adapter, zero width, or no room left after padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (getChildCount() > 0 && viewWidth > 0 && mAdapter != null) {
            //自身用于排版布局的宽度
            int actualViewWidth = viewWidth - getPaddingLeft() - getPaddingRight();
            // Returning here leaves the children unmeasured and the default dimension in place.
            if (actualViewWidth <= 0) return;
            int childCount = getChildCount();
            //用于记录所有行中最宽的一行
            int maxFlowLayoutWidth = 0;
            //用于记录的记录行的信息，统计当前行的宽高，用于确定子View的横纵坐标
            int flowLayoutWidthSum = 0;
            int flowLayoutHighest = 0;
            //flowLayout 从0开始计数
            int flowLayoutCount = 0;
            //记录当前行在flowLayout的位置
            int flowLayoutPosition = 0;
            //用于记录当前的用于流式排版的宽跟高
            int totalHeight = 0;
            // Builds rows the same way onLayout will: sums each row's widths, tracks its tallest
            // item, and adds every finished row's height to totalHeight.
            for (int i = 0; i < childCount; i++) {
                View item = getChildAt(i);
                if (item.getVisibility() != GONE) {
                    // Each child is measured against the full parent spec with zero used space;
                    // row packing is worked out separately below.
                    measureChildWithMargins(item, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    MarginLayoutParams layoutParams = (MarginLayoutParams) item.getLayoutParams();
                    // The last-row totals are added after this block, so the final row is added
                    // even when the last child is GONE.
                    if (layoutParams != null) {
                        //子view solt布局的实际大小
                        int itemWidth = layoutParams.leftMargin + layoutParams.rightMargin + item.getMeasuredWidth();
                        int itemHeight = layoutParams.topMargin + layoutParams.bottomMargin + item.getMeasuredHeight();
                        //拼接当前child的宽高到当前行宽高中
                        if (mAdapter.autoLineFeed()) {
                            //自动换行确认是否需要换行
                            if (flowLayoutWidthSum + itemWidth <= actualViewWidth) {
                                //不换行的话直接叠加数据
                                flowLayoutWidthSum += itemWidth;
                                //确认当前的行高
                                flowLayoutHighest = Math.max(itemHeight, flowLayoutHighest);
                                // Counts items in the current row. Only the needLineFeed branch
                                // passes it on, but both branches keep it so the counts match
                                // onLayout.
                                flowLayoutPosition++;
                            } else {
                                //换行后是否退出标志判断
                                if (mAdapter.interceptorLineFeed(flowLayoutCount)) {
                                    // The break skips the last-row step below, so the current row
                                    // is added here. The child that caused the break and all later
                                    // ones are left out of the size. Example: width 300 and keys
                                    // 120 wide give rows of 2.
                                    maxFlowLayoutWidth = Math.max(flowLayoutWidthSum, maxFlowLayoutWidth);
                                    totalHeight += flowLayoutHighest;
                                    break;
                                } else {
                                    //当前child是新一行的第一个元素
                                    flowLayoutPosition = 1;
                                    //换行
                                    flowLayoutCount++;
                                    //获取当前行的最大宽高到maxFlowLayoutWidth和totalHeight中
                                    maxFlowLayoutWidth = Math.max(maxFlowLayoutWidth, flowLayoutWidthSum);
                                    // An item wider than the row still goes this way even as the
                                    // first item: an empty row of height 0 is closed and the item
                                    // starts row 1. onLayout does the same.
                                    totalHeight += flowLayoutHighest;
                                    //当前这个child归属下一行
                                    flowLayoutWidthSum = itemWidth;
                                    //当前行的高度改为目前item的高度
                                    flowLayoutHighest = itemHeight;
                                }
                            }
                        } else {
                            //抽离自动换行逻辑
                            if (!mAdapter.needLineFeed(flowLayoutCount, flowLayoutPosition)) {
                                //不换行的话直接叠加数据
                                flowLayoutWidthSum += itemWidth;
                                //确认当前的行高
                                flowLayoutHighest = Math.max(itemHeight, flowLayoutHighest);
                                // needLineFeed gets the row number and the count of items already
                                // in that row; the first call is (0, 0). After a break the count
                                // restarts at 1, matching onLayout's reset to 0 and increment.
                                flowLayoutPosition++;
                            } else {
                                //换行后是否退出标志判断
                                if (mAdapter.interceptorLineFeed(flowLayoutCount)) {
                                    maxFlowLayoutWidth = Math.max(flowLayoutWidthSum, maxFlowLayoutWidth);
                                    totalHeight += flowLayoutHighest;
                                    break;
                                } else {
                                    //当前child是新一行的第一个元素
                                    flowLayoutPosition = 1;
                                    //换行
                                    flowLayoutCount++;
                                    //获取当前行的最大宽高到maxFlowLayoutWidth和totalHeight中
                                    maxFlowLayoutWidth = Math.max(maxFlowLayoutWidth, flowLayoutWidthSum);
                                    totalHeight += flowLayoutHighest;
                                    //当前这个child归属下一行
                                    //当前行的宽度改为 目前item的宽度
                                    flowLayoutWidthSum = itemWidth;
                                    //当前行的高度改为目前item的高度
                                    flowLayoutHighest = itemHeight;
                                }
                            }
                        }
                    }
                }
                //最后一行需要面外赋值 否则无法赋值进去
                if (i == childCount - 1) {
                    // Runs on the last index whether or not that child is GONE, so the open row is
                    // always counted unless a break ended the loop.
                    maxFlowLayoutWidth = Math.max(flowLayoutWidthSum, maxFlowLayoutWidth);
                    totalHeight += flowLayoutHighest;
                }
            }
            int calculateWidth = maxFlowLayoutWidth + (getPaddingLeft() + getPaddingRight());
            // A non-EXACTLY width uses the widest row plus padding as is, without clamping to
            // viewWidth.
            int realWidth = widthSpecMode == MeasureSpec.EXACTLY ? viewWidth : calculateWidth;
            int calculateheight = totalHeight + (getPaddingTop() + getPaddingBottom());
            // Height follows the same rule: summed row heights plus vertical padding unless the
            // spec is EXACTLY.
            int realHeignt = heightSpecMode != MeasureSpec.EXACTLY ? calculateheight : viewHeight;
            setMeasuredDimension(realWidth, realHeignt);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //获取相关参数
        int childCount = getChildCount();
        //不包括自身的padding
        int actualWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        // Uses the width given by the last layout pass, so the auto-wrap test here matches the
        // actualViewWidth used in onMeasure.
        if (childCount > 0 && actualWidth > 0 && mAdapter != null) {
            // Rows start below the top padding; xOffset is relative to the left padding.
            int rowYOffset = getPaddingTop();
            int rowCount = 0;
            //添加到一行中的Child的个数
            int relativeIndexInRow = 0;
            int xOffset = 0;
            int rowHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                    //子view solt布局的实际大小
                    int itemHeight = layoutParams.topMargin + layoutParams.bottomMargin + child.getMeasuredHeight();
                    int itemWidth = layoutParams.leftMargin + layoutParams.rightMargin + child.getMeasuredWidth();
                    //确认是否要换行
                    boolean haveLineFeed = false;
                    if (mAdapter.autoLineFeed()) {
                        // The x offset excludes left padding, which is added when each key is
                        // placed.
                        if ((xOffset + itemWidth) > actualWidth) {
                            //换行标记
                            haveLineFeed = true;
                        }
                    } else {
                        // needLineFeed is asked again with the same arguments as in onMeasure, so
                        // the adapter must answer consistently or rows will not match the measured
                        // height.
                        if (mAdapter.needLineFeed(rowCount, relativeIndexInRow)) {
                            haveLineFeed = true;
                        }
                    }
                    if (haveLineFeed) {
                        //判断是否要结束布局
                        if (mAdapter.interceptorLineFeed(rowCount)) {
                            // Children from here on are not laid out in this pass, matching the
                            // size onMeasure stopped at.
                            break;
                        }
                        //已经换了，所以显示坐标就要移动下去
                        rowCount++;
                        // The previous row's tallest item, margins included, sets the next row's
                        // top, just as totalHeight sums rows in onMeasure.
                        rowYOffset += rowHeight;
                        xOffset = 0;
                        //新的一行新的布局
                        rowHeight = 0;
                        relativeIndexInRow = 0;
                    }
                    //layout，注意要留出子view的margin
                    int left = getPaddingLeft() + xOffset + layoutParams.leftMargin;
                    int top = rowYOffset + layoutParams.topMargin;
                    int right = left + child.getMeasuredWidth();
                    // The bottom works out to top plus measured height: margins stay outside the
                    // child's bounds.
                    int bottom = rowYOffset + itemHeight - layoutParams.bottomMargin;
                    child.layout(left, top, right, bottom);
                    //记录当前这一排其余子View 的布局位置
                    //记录右间距
                    xOffset += itemWidth;
                    rowHeight = Math.max(rowHeight, itemHeight);
                    //索引值自增1
                    relativeIndexInRow++;
                }
            }
        }
    }


    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {//为子view生成默认布局参数
        // setAdapter hands these zero-margin WRAP_CONTENT params to the adapter to fill in.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 为子view生成指定布局参数
     * 这里支持子view中使用android:layout_margin参数
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 校验
     * 默认调用的是checkLayoutParams方法
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Copies a non-margin LayoutParams into MarginLayoutParams, since measuring and layout
        // cast every child's params to that type.
        return new MarginLayoutParams(p);
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (mAdapter != null) {
            //过滤3指以上事件
            if (event.getPointerCount() > SUPPORT_POINTER_COUNT) return false;
            return mAdapter.onKeyTouch(view, getViewPosition(view), event);
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Listeners are only set in setAdapter after mAdapter is assigned, and null adapters are
        // ignored there, so mAdapter is set for views wired that way.
        mAdapter.onClickListener(view, getViewPosition(view));
    }

    /**
     * Views without the position tag map to -1. The tag is unboxed as an Integer, so any other
     * type stored under that id would throw.
     */
    private int getViewPosition(View view) {
        Object tag = view.getTag(R.id.item_position);
        tag = (tag == null) ? -1 : tag;
        return (int) tag;
    }
}
