package cn.renrivia.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import cn.renrivia.banner.base.IBaseImageLoad;
import cn.renrivia.banner.handler.WeakHandler;
import cn.renrivia.banner.listener.BannerPagerClickListener;

/**
 * Auto-looping picture banner. Configure it with the chained setters, then call create() once;
 * reset() swaps the pictures later. With more than one picture the pages wrap around endlessly
 * and, with autoPlay, turn every delay period; the turning pauses while the user drags and
 * between onStop() and onResume(). The pager is a ViewPager, or a ViewPager2 (RecyclerView based)
 * after startWithRecyclerView(true).
 */
public class BannerViewLayout extends FrameLayout {

    /**
     * Pages offered to the pager when the pictures loop; the start sits in the middle so both
     * directions have room.
     */
    private static final int LOOP_COUNT = Integer.MAX_VALUE;

    private final List<String> mImageUrls = new ArrayList<>();
    private IBaseImageLoad mImageLoad;
    private BannerPagerClickListener mBannerPagerClickListener;
    private FrameLayout.LayoutParams mViewPagerLayoutParams;
    private int mViewpagerMargin;
    private int mStartPosition;
    private boolean mWithRecyclerView;
    private long mDelayTime = 3000;
    private int mOffscreenPageLimit = 1;
    private boolean mAutoPlay;

    private ViewPager mViewPager;
    private ViewPager2 mViewPager2;
    private BannerPagerAdapter mPagerAdapter;
    private BannerRecyclerAdapter mRecyclerAdapter;
    private final WeakHandler mHandler = new WeakHandler();
    private boolean mPlaying;
    private boolean mCreated;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying || !canLoop()) {
                return;
            }
            setCurrentItem(getCurrentItem() + 1, true);
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public BannerViewLayout(Context context) {
        this(context, null);
    }

    public BannerViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pages beside the current one may show outside the pager's margins.
        setClipChildren(false);
    }

    public BannerViewLayout setBannerPagerClickListener(BannerPagerClickListener listener) {
        mBannerPagerClickListener = listener;
        return this;
    }

    public BannerViewLayout setViewPagerLayoutParams(FrameLayout.LayoutParams params) {
        mViewPagerLayoutParams = params;
        return this;
    }

    /**
     * Gap between two pages, in pixels.
     */
    public BannerViewLayout setViewpagerMargin(int margin) {
        mViewpagerMargin = margin;
        return this;
    }

    /**
     * Index of the picture shown first.
     */
    public BannerViewLayout setStartPosition(int position) {
        mStartPosition = Math.max(0, position);
        return this;
    }

    public BannerViewLayout startWithRecyclerView(boolean withRecyclerView) {
        mWithRecyclerView = withRecyclerView;
        return this;
    }

    /**
     * Time each page stays before the banner turns, in seconds.
     */
    public BannerViewLayout setDelayTimeForSecond(int second) {
        mDelayTime = Math.max(1, second) * 1000L;
        return this;
    }

    public BannerViewLayout setImageLoad(IBaseImageLoad imageLoad) {
        mImageLoad = imageLoad;
        return this;
    }

    public BannerViewLayout setImageUrls(List<String> urls) {
        mImageUrls.clear();
        if (urls != null) {
            mImageUrls.addAll(urls);
        }
        return this;
    }

    /**
     * Pages kept on each side of the current one; at least 1.
     */
    public BannerViewLayout setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        return this;
    }

    public BannerViewLayout autoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /**
     * Builds the pager from the settings and starts turning when autoPlay is on. Later calls do
     * nothing; use reset to change the pictures.
     */
    public void create() {
        if (mCreated) {
            return;
        }
        if (mImageLoad == null) {
            throw new IllegalStateException("BannerViewLayout needs an IBaseImageLoad before create()");
        }
        mCreated = true;
        FrameLayout.LayoutParams params = mViewPagerLayoutParams != null ? mViewPagerLayoutParams
                : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mWithRecyclerView) {
            mViewPager2 = new ViewPager2(getContext());
            mViewPager2.setClipChildren(false);
            View recyclerView = mViewPager2.getChildAt(0);
            if (recyclerView instanceof ViewGroup) {
                ((ViewGroup) recyclerView).setClipChildren(false);
            }
            mViewPager2.setOffscreenPageLimit(mOffscreenPageLimit);
            if (mViewpagerMargin > 0) {
                mViewPager2.setPageTransformer(new MarginPageTransformer(mViewpagerMargin));
            }
            mRecyclerAdapter = new BannerRecyclerAdapter();
            mViewPager2.setAdapter(mRecyclerAdapter);
            mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    onScrollStateChanged(state == ViewPager2.SCROLL_STATE_DRAGGING, state == ViewPager2.SCROLL_STATE_IDLE);
                }
            });
            addView(mViewPager2, params);
        } else {
            mViewPager = new ViewPager(getContext());
            mViewPager.setClipChildren(false);
            mViewPager.setOffscreenPageLimit(mOffscreenPageLimit);
            mViewPager.setPageMargin(mViewpagerMargin);
            mPagerAdapter = new BannerPagerAdapter();
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    onScrollStateChanged(state == ViewPager.SCROLL_STATE_DRAGGING, state == ViewPager.SCROLL_STATE_IDLE);
                }
            });
            addView(mViewPager, params);
        }
        setCurrentItem(getFirstItem(), false);
        if (mAutoPlay) {
            startPlay();
        }
    }

    /**
     * Shows a new list of pictures, starting again at the start position. Before create() it only
     * stores the list.
     */
    public void reset(List<String> urls) {
        setImageUrls(urls);
        if (!mCreated) {
            return;
        }
        stopPlay();
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.notifyDataSetChanged();
        }
        setCurrentItem(getFirstItem(), false);
        if (mAutoPlay) {
            startPlay();
        }
    }

    /**
     * Stops the turning, e.g. while the page is not visible.
     */
    public void onStop() {
        stopPlay();
    }

    /**
     * Starts the turning again when autoPlay is on.
     */
    public void onResume() {
        if (mCreated && mAutoPlay) {
            startPlay();
        }
    }

    private void startPlay() {
        mHandler.removeCallbacks(mLoopTask);
        mPlaying = true;
        mHandler.postDelayed(mLoopTask, mDelayTime);
    }

    private void stopPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mLoopTask);
    }

    /**
     * A drag pauses the turning; it goes on when the pager settles.
     */
    private void onScrollStateChanged(boolean dragging, boolean idle) {
        if (!mAutoPlay) {
            return;
        }
        if (dragging && mPlaying) {
            stopPlay();
        } else if (idle && !mPlaying && isAttachedToWindow()) {
            startPlay();
        }
    }

    private boolean canLoop() {
        return mImageUrls.size() > 1;
    }

    private int getPageCount() {
        return canLoop() ? LOOP_COUNT : mImageUrls.size();
    }

    private int toRealPosition(int position) {
        return mImageUrls.isEmpty() ? 0 : position % mImageUrls.size();
    }

    /**
     * The page showing the start picture: in the middle of the loop, or the picture itself when
     * there is nothing to loop.
     */
    private int getFirstItem() {
        int size = mImageUrls.size();
        if (size == 0) {
            return 0;
        }
        int start = mStartPosition % size;
        if (!canLoop()) {
            return start;
        }
        int middle = LOOP_COUNT / 2;
        return middle - middle % size + start;
    }

    private int getCurrentItem() {
        if (mViewPager2 != null) {
            return mViewPager2.getCurrentItem();
        }
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }

    private void setCurrentItem(int item, boolean smooth) {
        if (mViewPager2 != null) {
            mViewPager2.setCurrentItem(item, smooth);
        } else if (mViewPager != null) {
            mViewPager.setCurrentItem(item, smooth);
        }
    }

    /**
     * Creates an empty page; bindPage fills it.
     */
    private View createPage(ViewGroup container) {
        return mImageLoad.createImageView(getContext(), container, ImageView.ScaleType.CENTER_CROP);
    }

    private void bindPage(View page, int realPosition) {
        ImageView imageView = findImageView(page);
        if (imageView != null && realPosition < mImageUrls.size()) {
            mImageLoad.loadImgForNet(getContext(), imageView, mImageUrls.get(realPosition));
        }
        mImageLoad.clickListener(page, realPosition, mBannerPagerClickListener);
    }

    private static ImageView findImageView(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView child = findImageView(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = createPage(container);
            bindPage(page, toRealPosition(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Every page is rebuilt after reset, since the pictures behind the positions changed.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    private class BannerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = createPage(parent);
            // ViewPager2 requires its pages to fill it.
            page.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindPage(holder.itemView, toRealPosition(position));
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }
    }
}
