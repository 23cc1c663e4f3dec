/*
 * Lays tabs out in a LinearLayout inside a horizontal scroll view and draws the indicator itself
 * in onDraw. Selection flows one way: a tab click or setCurrentTab moves the ViewPager, whose
 * callbacks call selectTab, which restyles the tabs, scrolls the selected one toward the centre
 * and tells the listener. mCurrentTab drives text styles while mScrollPosition with the page
 * offset drives where the indicator is drawn during a drag. Titles, icons and mTabLayout must be
 * in place before attachToViewPager or notifyDataSetChanged, which rebuild every tab view.
 */
package com.renrivia.game.ui.view.slidingtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.renrivia.game.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scrollable tab strip bound to a ViewPager: one tab per title, an indicator under the selected
 * tab (a colour bar or the drawable set by setIndicatorResId), selected/default text styles and
 * optional icons per title (WeTabDrawable). Subclasses may set {@link #mTabLayout} to inflate
 * their own tab view; it must hold a TextView with id tab_title.
 */
public class WeTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Layout of one tab; 0 builds a plain TextView.
     */
    protected int mTabLayout = 0;
    /**
     * Applied to the tab container on every rebuild; CENTER centres the tabs when they do not fill
     * the width.
     */
    protected int mTabContainerGravity = Gravity.CENTER;

    protected final LinearLayout mTabsContainer;
    protected ViewPager mViewPager;
    protected final List<String> mTitles = new ArrayList<>();
    /**
     * Matched by title when tabs are built; the first matching entry wins.
     */
    private final List<WeTabDrawable> mTabDrawables = new ArrayList<>();
    private WeTabSelectedListener mTabSelectedListener;

    /**
     * Index of the tab styled as selected.
     */
    private int mCurrentTab = 0;
    /**
     * Page the indicator is drawn from; together with mCurrentPositionOffset, from 0 to 1, it
     * places the indicator between this tab and the next while the pager scrolls.
     */
    private int mScrollPosition = 0;
    private float mCurrentPositionOffset = 0f;

    private int mDefaultTextColor;
    private int mSelectedTextColor;
    private float mDefaultTextSize;
    private float mSelectedTextSize;
    private boolean mSelectedTextBold;
    /**
     * Fake bold thickens strokes on the title's Paint instead of switching typeface, and can
     * combine with mSelectedTextBold.
     */
    private boolean mSelectedFakeBold;

    private boolean mIndicatorShow;
    private int mIndicatorColor;
    private float mIndicatorHeight;
    /**
     * Fixed indicator width in pixels, used unless mIndicatorWidthEqualTitle is set.
     */
    private float mIndicatorWidth;
    private boolean mIndicatorWidthEqualTitle;
    private float mIndicatorCornerRadius;
    private float mIndicatorMarginBottom;
    /**
     * When set, drawn in place of the colour bar, and mIndicatorColor and the corner radius are
     * then unused.
     */
    private Drawable mIndicatorDrawable;

    private boolean mTabFillContainer;
    private int mTabMarginLeft;
    private int mTabMarginRight;
    private int mTabPaddingLeft;
    private int mTabPaddingRight;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every onDraw so drawing allocates no rectangle.
     */
    private final RectF mIndicatorRect = new RectF();

    public WeTabLayout(Context context) {
        this(context, null);
    }

    public WeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport lets the container stretch to the strip's width, which weighted tabs and
        // container gravity rely on; setWillNotDraw(false) lets onDraw run on this ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setHorizontalScrollBarEnabled(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WeTabLayout);
        // Later defaults chain on earlier values: the selected size falls back to the default size
        // and the indicator colour to the selected text colour, so those reads must stay after the
        // ones they fall back on.
        mDefaultTextColor = ta.getColor(R.styleable.WeTabLayout_wtl_default_text_color, Color.parseColor("#999999"));
        mSelectedTextColor = ta.getColor(R.styleable.WeTabLayout_wtl_selected_text_color, Color.parseColor("#333333"));
        mDefaultTextSize = ta.getDimension(R.styleable.WeTabLayout_wtl_default_text_size, sp(14));
        mSelectedTextSize = ta.getDimension(R.styleable.WeTabLayout_wtl_selected_text_size, mDefaultTextSize);
        mSelectedTextBold = ta.getBoolean(R.styleable.WeTabLayout_wtl_selected_text_bold, false);
        mSelectedFakeBold = ta.getBoolean(R.styleable.WeTabLayout_wtl_selected_fake_bold_text, false);
        mIndicatorShow = ta.getBoolean(R.styleable.WeTabLayout_wtl_indicator_show, true);
        mIndicatorColor = ta.getColor(R.styleable.WeTabLayout_wtl_indicator_color, mSelectedTextColor);
        mIndicatorHeight = ta.getDimension(R.styleable.WeTabLayout_wtl_indicator_height, dp(3));
        mIndicatorWidth = ta.getDimension(R.styleable.WeTabLayout_wtl_indicator_width, dp(16));
        mIndicatorWidthEqualTitle = ta.getBoolean(R.styleable.WeTabLayout_wtl_indicator_width_equal_title, false);
        mIndicatorCornerRadius = ta.getDimension(R.styleable.WeTabLayout_wtl_indicator_corner_radius, dp(1.5f));
        mIndicatorMarginBottom = ta.getDimension(R.styleable.WeTabLayout_wtl_indicator_margin_bottom, dp(2));
        mTabFillContainer = ta.getBoolean(R.styleable.WeTabLayout_wtl_tab_fill_container, false);
        mTabMarginLeft = ta.getDimensionPixelSize(R.styleable.WeTabLayout_wtl_tab_margin_left, 0);
        mTabMarginRight = ta.getDimensionPixelSize(R.styleable.WeTabLayout_wtl_tab_margin_right, 0);
        // The (int) cast truncates: at density 2.625, 10 dp is 26.25 px and becomes 26.
        mTabPaddingLeft = ta.getDimensionPixelSize(R.styleable.WeTabLayout_wtl_tab_padding_left, (int) dp(10));
        mTabPaddingRight = ta.getDimensionPixelSize(R.styleable.WeTabLayout_wtl_tab_padding_right, (int) dp(10));
        // Recycled once every attribute is read; the array must not be used after this.
        ta.recycle();

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setClipChildren(false);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void attachToViewPager(ViewPager viewPager, String[] titles) {
        // A null array becomes a null list, which leaves the strip with no tabs.
        attachToViewPager(viewPager, titles == null ? null : Arrays.asList(titles));
    }

    /**
     * Builds one tab per title and follows the pager, whose adapter (set before or after) has as
     * many pages as titles.
     */
    public void attachToViewPager(ViewPager viewPager, List<String> titles) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager can not be null");
        }
        mViewPager = viewPager;
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        // Removing first keeps the listener registered once when the same pager is attached again.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // Clamps the pager's item to the last title: with 3 titles and item 5 the tab is 2, and
        // with no titles it is 0.
        mCurrentTab = Math.min(mViewPager.getCurrentItem(), Math.max(0, mTitles.size() - 1));
        mScrollPosition = mCurrentTab;
        notifyDataSetChanged();
    }

    /**
     * Drops and rebuilds every tab from mTitles, mTabLayout and mTabDrawables, then restyles for
     * mCurrentTab; call it after changing any of them, since views, click listeners and padding of
     * the old tabs are discarded.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTabsContainer.setGravity(mTabContainerGravity);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mTitles.size(); i++) {
            // Inflated against the container without attaching, so the layout's root attributes
            // are resolved, and its params are then replaced below.
            View tab = mTabLayout != 0 ? inflater.inflate(mTabLayout, mTabsContainer, false) : createDefaultTab();
            TextView title = findTitle(tab);
            if (title != null) {
                title.setText(mTitles.get(i));
                Drawable icon = iconFor(mTitles.get(i));
                if (icon != null) {
                    // setCompoundDrawables needs bounds set first; the intrinsic size shows the
                    // icon unscaled, and the 2 dp padding separates it from the text.
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    title.setCompoundDrawables(null, null, icon, null);
                    title.setCompoundDrawablePadding((int) dp(2));
                }
            }
            // Horizontal padding replaces the layout's own, while top and bottom padding of the
            // inflated view are kept.
            tab.setPadding(mTabPaddingLeft, tab.getPaddingTop(), mTabPaddingRight, tab.getPaddingBottom());
            final int position = i;
            tab.setOnClickListener(v -> {
                // Clicking the selected tab does nothing; otherwise the change comes back through
                // onPageSelected, which styles the tab.
                if (mViewPager != null && mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Filling gives every tab width 0 and weight 1, splitting the strip evenly; otherwise
            // tabs take their content width and the strip scrolls when they overflow.
            LinearLayout.LayoutParams lp = mTabFillContainer
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.leftMargin = mTabMarginLeft;
            lp.rightMargin = mTabMarginRight;
            mTabsContainer.addView(tab, lp);
        }
        updateTabStyles();
        invalidate();
    }

    private View createDefaultTab() {
        TextView textView = new TextView(getContext());
        // Given the id tab_title so findTitle finds it the same way as in an inflated layout.
        textView.setId(R.id.tab_title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        return textView;
    }

    private TextView findTitle(View tab) {
        View title = tab.findViewById(R.id.tab_title);
        if (title instanceof TextView) {
            return (TextView) title;
        }
        // Falls back to the tab itself when it is a TextView; otherwise the tab has no title, and
        // text, icon and styling steps skip it.
        return tab instanceof TextView ? (TextView) tab : null;
    }

    private Drawable iconFor(String title) {
        for (WeTabDrawable tabDrawable : mTabDrawables) {
            // Entries with a null title never match.
            if (tabDrawable.title != null && tabDrawable.title.equals(title)) {
                return tabDrawable.drawable;
            }
        }
        return null;
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            // Every tab is restyled on each pass, so selecting one tab always clears the selected
            // look of the previous one.
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            TextView title = findTitle(tab);
            if (title != null) {
                title.setTextColor(selected ? mSelectedTextColor : mDefaultTextColor);
                // Sizes are held in pixels, hence COMPLEX_UNIT_PX; the sp default was converted in
                // the constructor.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mSelectedTextSize : mDefaultTextSize);
                title.setTypeface(selected && mSelectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                title.getPaint().setFakeBoldText(selected && mSelectedFakeBold);
            }
        }
    }

    /**
     * Selects the tab and its page; out-of-range positions are ignored.
     */
    public void setCurrentTab(int position) {
        // With no titles every position is out of range, so nothing happens.
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        if (mViewPager != null) {
            // With a pager attached, selection goes through the pager so tab and page stay in
            // step; the pager's callbacks then select the tab.
            mViewPager.setCurrentItem(position);
        } else {
            // Without a pager mScrollPosition is set directly, so the indicator jumps to the tab
            // instead of sliding.
            mScrollPosition = position;
            selectTab(position);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTitles.size();
    }

    /**
     * Returns null for positions outside the container.
     */
    public View getTabView(int position) {
        return mTabsContainer.getChildAt(position);
    }

    public void setTabSelectedListener(WeTabSelectedListener listener) {
        mTabSelectedListener = listener;
    }

    public void setTabContainerGravity(int gravity) {
        mTabContainerGravity = gravity;
        // Applied now and kept for later rebuilds.
        mTabsContainer.setGravity(gravity);
    }

    /**
     * Icons take effect only when tabs are rebuilt by notifyDataSetChanged or attachToViewPager.
     */
    public void addTabDrawable(WeTabDrawable tabDrawable) {
        if (tabDrawable != null) {
            mTabDrawables.add(tabDrawable);
        }
    }

    public void setIndicatorResId(int resId) {
        // 0 removes the drawable and brings back the colour bar.
        mIndicatorDrawable = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndicatorShow(boolean show) {
        mIndicatorShow = show;
        invalidate();
    }

    private void selectTab(int position) {
        // Reselecting the current tab only reapplies styles: the listener is not called and the
        // strip does not scroll; this path also styles the tabs right after a rebuild.
        if (position == mCurrentTab) {
            updateTabStyles();
            return;
        }
        int previous = mCurrentTab;
        mCurrentTab = position;
        if (mTabSelectedListener != null) {
            // Called after mCurrentTab changes but before restyling, so the old tab view still
            // carries its selected style.
            mTabSelectedListener.onPreTabSelected(getTabView(previous), previous);
        }
        updateTabStyles();
        scrollToCurrentTab();
        if (mTabSelectedListener != null) {
            mTabSelectedListener.onTabSelected(getTabView(position), position);
        }
    }

    private void scrollToCurrentTab() {
        View tab = getTabView(mCurrentTab);
        if (tab == null) {
            return;
        }
        // Keeps the selected tab centred where the strip can scroll.
        int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mCurrentPositionOffset = positionOffset;
        // When a drag settles exactly on another page (offset 0) the tab is selected here as well
        // as in onPageSelected; selectTab treats the repeat as a reselect.
        if (position != mCurrentTab && positionOffset == 0f) {
            selectTab(position);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Clears the offset so the indicator is not drawn part way toward the next tab.
        mCurrentPositionOffset = 0f;
        selectTab(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when hidden or before any tab exists.
        if (!mIndicatorShow || mTabsContainer.getChildCount() == 0) {
            return;
        }
        // A position past the last tab gives null, and drawing is skipped.
        View current = mTabsContainer.getChildAt(mScrollPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // While the pager is dragged towards the next page the indicator slides between the two
        // tabs.
        View next = mTabsContainer.getChildAt(mScrollPosition + 1);
        if (next != null && mCurrentPositionOffset > 0f) {
            // Linear blend: at offset 0.25, with this tab's left at 0 and the next tab's left at
            // 200, the left edge is 50.
            left += (next.getLeft() - left) * mCurrentPositionOffset;
            right += (next.getRight() - right) * mCurrentPositionOffset;
        }
        float width;
        if (mIndicatorWidthEqualTitle) {
            TextView title = findTitle(current);
            // Measured with the title's current paint, so the selected text size and fake bold
            // change the width.
            width = title == null ? right - left : title.getPaint().measureText(String.valueOf(title.getText()));
        } else {
            width = mIndicatorWidth;
        }
        // Tab coordinates are relative to the container, so the container's left is added to reach
        // this view's content coordinates.
        float center = (left + right) / 2f + mTabsContainer.getLeft();
        // The bar's bottom sits mIndicatorMarginBottom above the strip's bottom and it extends
        // upward by mIndicatorHeight.
        float bottom = getHeight() - mIndicatorMarginBottom;
        mIndicatorRect.set(center - width / 2f, bottom - mIndicatorHeight, center + width / 2f, bottom);
        if (mIndicatorDrawable != null) {
            // Bounds are truncated to whole pixels for the drawable.
            mIndicatorDrawable.setBounds((int) mIndicatorRect.left, (int) mIndicatorRect.top,
                    (int) mIndicatorRect.right, (int) mIndicatorRect.bottom);
            mIndicatorDrawable.draw(canvas);
        } else {
            mIndicatorPaint.setColor(mIndicatorColor);
            canvas.drawRoundRect(mIndicatorRect, mIndicatorCornerRadius, mIndicatorCornerRadius, mIndicatorPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
