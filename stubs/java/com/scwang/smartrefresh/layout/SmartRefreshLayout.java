// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A container that hosts one content view plus a refresh header (top) and a load-more footer
 * (bottom). A refresh starts with autoRefresh() or with a pull: a drag down that starts where the
 * content under the finger is at its top, released past the header's height (60dp while the header
 * has none yet). Loading more starts by itself when the content is scrolled to its end (auto
 * load-more); the content is not moved with the finger. While idle the
 * header and footer are hidden; while refreshing or loading they are shown over the content and
 * follow the states through onStateChanged/onFinish. Header and footer come from the XML
 * children, else from the default creators, else the classic ones.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Shortest time a refresh or load stays shown, in ms. */
    private static final int MIN_SHOW_MILLIS = 300;

    private static DefaultRefreshInitializer sRefreshInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mContentView;
    protected RefreshState mState = RefreshState.None;
    protected int[] mPrimaryColors;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableScrollContentWhenRefreshed = true;
    protected boolean mEnableHeaderTranslationContent = true;
    protected boolean mNoMoreData = false;

    private long mStateStartTime;
    private float mDownY;
    private boolean mPulling;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null && child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
                placeEdge(child, Gravity.TOP);
            } else if (mRefreshFooter == null && child instanceof RefreshFooter) {
                mRefreshFooter = (RefreshFooter) child;
                placeEdge(child, Gravity.BOTTOM);
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null) {
            mRefreshHeader = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addEdge(mRefreshHeader.getView(), Gravity.TOP);
        }
        if (mRefreshFooter == null) {
            mRefreshFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addEdge(mRefreshFooter.getView(), Gravity.BOTTOM);
            mRefreshFooter.setNoMoreData(mNoMoreData);
        }
        if (mContentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mRefreshHeader.getView() && child != mRefreshFooter.getView()) {
                    mContentView = child;
                    break;
                }
            }
        }
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /**
     * This flag and the four that follow are only stored and nothing in this class reads them,
     * whereas the real layout uses them for over-scroll dragging and bounce, loading when the
     * content is short, scrolling the content after a refresh and moving the content with the
     * header.
     */
    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        mEnableScrollContentWhenRefreshed = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    /**
     * colorIds[0] becomes the header/footer background, colorIds[1] (if given) their text colour.
     */
    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = getContext().getColor(colorIds[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Also turns load-more on, unless setEnableLoadMore has been called.
     */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    /**
     * Starts a refresh (on the next main-loop turn, once the layout is attached) as if the user
     * had pulled: the header goes through the pull states to Refreshing, then the refresh
     * listener is called. Without a listener the refresh ends by itself after 3 s. Returns
     * false when refreshing is disabled or the layout is busy.
     */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!mEnableRefresh || mState != RefreshState.None || mRefreshHeader == null) {
                    return;
                }
                mRefreshHeader.getView().setVisibility(VISIBLE);
                moveTo(RefreshState.PullDownToRefresh);
                moveTo(RefreshState.ReleaseToRefresh);
                startRefresh();
            }
        });
        return true;
    }

    private void startRefresh() {
        moveTo(RefreshState.RefreshReleased);
        moveTo(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(3000);
        }
    }

    /** Takes the gesture over from the content once a drag down goes past the touch slop where nothing under the finger can scroll up. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mPulling && canPull(ev)
                && ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            mPulling = true;
            mRefreshHeader.getView().setVisibility(VISIBLE);
            moveTo(RefreshState.PullDownToRefresh);
        }
        return mPulling || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return canPull(ev) || super.onTouchEvent(ev);   // no child took it: the pull may start here
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    return onInterceptTouchEvent(ev) || super.onTouchEvent(ev);
                }
                int trigger = mRefreshHeader.getView().getHeight() > 0 ? mRefreshHeader.getView().getHeight()
                        : (int) (60 * getResources().getDisplayMetrics().density);
                moveTo(ev.getY() - mDownY > trigger ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mPulling) {
                    break;
                }
                mPulling = false;
                if (mState == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    mRefreshHeader.getView().setVisibility(GONE);
                    moveTo(RefreshState.None);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canPull(MotionEvent ev) {
        return mEnableRefresh && mState == RefreshState.None && mRefreshHeader != null
                && !canScrollUp(mContentView, ev.getX(), ev.getY());
    }

    /** Whether the view at this point (in this layout's coordinates), or one inside it under the point, can scroll up. */
    private boolean canScrollUp(View view, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i), x - view.getLeft() + view.getScrollX(), y - view.getTop() + view.getScrollY())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(remainingShowTime());
    }

    private SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                final RefreshHeader header = mRefreshHeader;
                int finishDuration = header.onFinish(SmartRefreshLayout.this, true);
                moveTo(RefreshState.RefreshFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.RefreshFinish) {
                            header.getView().setVisibility(GONE);
                            moveTo(RefreshState.None);
                        }
                    }
                }, Math.max(0, finishDuration));
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(remainingShowTime());
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading) {
                    return;
                }
                final RefreshFooter footer = mRefreshFooter;
                int finishDuration = footer.onFinish(SmartRefreshLayout.this, true);
                moveTo(RefreshState.LoadFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.LoadFinish) {
                            footer.getView().setVisibility(GONE);
                            moveTo(RefreshState.None);
                        }
                    }
                }, Math.max(0, finishDuration));
            }
        }, Math.max(0, delayed));
        return this;
    }

    /**
     * Starts loading more when the content has been scrolled to its end.
     */
    private void checkAutoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || !mEnableAutoLoadMore || mNoMoreData
                || mRefreshFooter == null || mContentView == null) {
            return;
        }
        // Content that cannot scroll up at all, such as a list shorter than the layout, never
        // starts a load here, whatever setEnableLoadMoreWhenContentNotFull holds, and there is no
        // pull-up gesture; the real layout can also load in both of those cases.
        if (!mContentView.canScrollVertically(-1) || mContentView.canScrollVertically(1)) {
            return;
        }
        mRefreshFooter.getView().setVisibility(VISIBLE);
        moveTo(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(2000);
        }
    }

    private void moveTo(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        mStateStartTime = System.currentTimeMillis();
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    private int remainingShowTime() {
        long shown = System.currentTimeMillis() - mStateStartTime;
        return (int) Math.max(0, MIN_SHOW_MILLIS - shown);
    }

    private void addEdge(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    private void placeEdge(View view, int gravity) {
        view.setVisibility(GONE);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LayoutParams && ((LayoutParams) params).gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            ((LayoutParams) params).gravity = gravity;
        }
    }
}
