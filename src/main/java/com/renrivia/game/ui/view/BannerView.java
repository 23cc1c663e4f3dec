/*
 * Auto-scrolling image carousel: a ViewPager shows ImageViews built by the nested BannerAdapter, a
 * row of dot ImageViews over it marks the current image, and a main-looper BannerHandler moves to
 * the next page every LOOP_INTERVAL milliseconds. setAdapter installs the adapter, jumps to a page
 * index that is a multiple of the image count near 200 so the user can also swipe backward,
 * refreshes the dots and starts the loop. Dragging stops the loop and any other scroll state
 * restarts it, and detaching from the window drops pending ticks. The adapter reports a huge page
 * count and maps each position to a view by modulo.
 */
package com.renrivia.game.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrivia.game.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * banner
 * 轮播图控件
 */
public class BannerView extends FrameLayout {
    /**
     * Static, so setLoopInterval and setInterval change the delay for every banner at once; the
     * default is 5000 ms, and a new value applies from the next tick that is sent.
     */
    private static long LOOP_INTERVAL = 5 * 1000L;
    private LinearLayout mLinearPosition = null;
    private ViewPager mViewPager = null;
    private BannerHandler mBannerHandler = null;
    private List<View> viewList;
    private int viewSize;
    /**
     * Still true when init runs during construction, so the dot row is always built; later changes
     * only decide whether updateLinearPosition touches the dots.
     */
    private boolean isShowIndicator = true;//默认显示轮播图标
    private static final int MSG_LOOP = 1000;
    //数据变化时更新指示点
    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateLinearPosition();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };

    public BannerView(@NonNull Context context) {
        super(context);
        init();
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    //开始轮播
    public void start() {
        // The handler is created lazily and dropped by stop, so each start after a stop builds a
        // new one with a fresh weak reference.
        if (mBannerHandler == null) {
            mBannerHandler = new BannerHandler(BannerView.this);
        }
        // Removing any queued tick first keeps a single loop alive when start runs repeatedly, as
        // it does on every non-dragging scroll state, and restarts the full interval each time.
        mBannerHandler.removeMessages(MSG_LOOP);
        mBannerHandler.sendEmptyMessageDelayed(MSG_LOOP, LOOP_INTERVAL);
    }

    //停止轮播
    public void stop() {
        if (mBannerHandler != null) {
            mBannerHandler.removeMessages(MSG_LOOP);
            mBannerHandler = null;
        }
    }


    private void init() {
        initViewPager();
        initLinearPosition();
        // The pager is added first so the dot row, as the later FrameLayout child, draws on top of
        // the images.
        addView(mViewPager);
        addView(mLinearPosition);
    }

    private void initViewPager() {
        mViewPager = new ViewPager(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewPager.setLayoutParams(params);
        //设置轮播页面监听回调
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // default implementation ignored
            }

            @Override
            public void onPageSelected(int position) {
                //切换到新页面 更新指示符
                updateLinearPosition();
            }

            //根据 viewpager的 状态 判断 handler 是否轮播
            @Override
            public void onPageScrollStateChanged(int state) {
                // Both SETTLING and IDLE restart the loop, so after a swipe the next automatic
                // move waits a full interval again.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stop();
                } else {
                    start();
                }
            }
        });
    }

    private void initLinearPosition() {
        if (isShowIndicator) {
            mLinearPosition = new LinearLayout(getContext());
            mLinearPosition.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The 3dp left padding balances the 3dp right margin every dot gets, so the row stays
            // centred.
            params.bottomMargin = dp2px(9);
            mLinearPosition.setPadding(dp2px(3), 0, 0, 0);
            mLinearPosition.setLayoutParams(params);
        }
    }

    /**
     * viewSize comes from the adapter's original data count rather than viewList.size(), because
     * two images are backed by four views.
     */
    public void setAdapter(BannerAdapter bannerAdapter) {
        //拿到viewList
        viewList = bannerAdapter.getViewList();
        //判断 viewList不为空 拿到 图片的个数
        viewSize = (viewList == null ? 0 : bannerAdapter.size);
        //当前索引
        int currentIndex = mViewPager.getCurrentItem();
        //当前索引==0 时 设置为一个较大的 viewSize 的整数倍（200 - 200%viewSize），使其显示第一张且可以向前滑动
        if (currentIndex == 0 && viewSize > 0) {
            // Example: 3 images give 200 - 200 % 3 = 198, and 198 % 3 = 0 selects the first image
            // and dot; 2 images give 200, which is view 0 of four and dot 0 of two. A non-zero
            // current index, as on a later setAdapter call, is kept.
            int count = 200;
            currentIndex = count - count % viewSize;
        }

        // The adapter is set before the jump so the pager has pages to move to.
        mViewPager.setAdapter(bannerAdapter);
        mViewPager.setCurrentItem(currentIndex);

        //更新指示点
        updateLinearPosition();

        // The first automatic move comes one full interval after the data is shown.
        start();
    }

    //获取当前viewPager索引
    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    //设置viewPager索引
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    //addOnPageChangeListener
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 更新 点选中状态(轮播的时候需要更新 点)
     */
    public void updateLinearPosition() {
        // With no views or a single view this returns early, so a lone image shows no dots; the
        // dot count follows viewSize, so two images get two dots although four views exist.
        if (isShowIndicator) {
            //空判断
            if (viewList == null || viewList.size() <= 1) {
                return;
            }

            // Dots are added or removed until their count equals viewSize; surplus dots come off
            // the front, which is harmless because all are restyled below. Example: 5 dots and
            // viewSize 3 give diff 2, so two are removed.
            if (mLinearPosition.getChildCount() != viewSize) {
                int diff = mLinearPosition.getChildCount() - viewSize;
                //判断 设配器的 增减 更新 轮播点的个数
                boolean isAdd = (diff < 0);
                diff = Math.abs(diff);

                for (int i = 0; i < diff; i++) {
                    if (isAdd) {
                        ImageView imgLinearPosition = new ImageView(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = dp2px(3);
                        imgLinearPosition.setLayoutParams(params);
                        imgLinearPosition.setBackgroundResource(R.drawable.banner_point);
                        mLinearPosition.addView(imgLinearPosition);
                    } else {
                        mLinearPosition.removeViewAt(0);
                    }
                }
            }
            //更新 选中的状态值
            int position = mViewPager.getCurrentItem();
            // Modulo folds the huge pager index back to an image: page 199 with 3 images selects
            // dot 199 % 3 = 1; with 2 images page 201 gives dot 1, matching view 201 % 4 = 1,
            // which holds the second image.
            int mIndex = position % viewSize;
            for (int i = 0; i < mLinearPosition.getChildCount(); i++) {
                if (i == mIndex) {
                    //选中
                    mLinearPosition.getChildAt(i).setBackgroundResource(R.drawable.banner_point_selected);
                } else {
                    //未选中
                    mLinearPosition.getChildAt(i).setBackgroundResource(R.drawable.banner_point);
                }
            }
        }
    }

    /**
     * 内存泄漏 弱引用 handler
     */
    private static class BannerHandler extends Handler {
        /**
         * As a static class holding only a weak reference, a queued tick does not keep a destroyed
         * banner in memory; the main looper keeps page changes on the UI thread.
         */
        private WeakReference<BannerView> weakReference = null;

        public BannerHandler(BannerView bannerView) {
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(bannerView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference == null) return;
            BannerView bannerView = weakReference.get();
            // A tick for a collected banner or for a pager without an adapter ends here without
            // rescheduling, which ends the loop.
            if (bannerView != null && bannerView.mViewPager != null && bannerView.mViewPager.getAdapter() != null) {
                if (bannerView.mViewPager.getAdapter().getCount() <= 0) {
                    return;
                }
                // The modulo only wraps at the Integer.MAX_VALUE page count; with a single image
                // the count is 1, so (0 + 1) % 1 = 0 keeps the pager still while ticks continue.
                int currentItem = (bannerView.mViewPager.getCurrentItem() + 1) % bannerView.mViewPager.getAdapter().getCount();
                bannerView.mViewPager.setCurrentItem(currentItem);
                if (hasMessages(MSG_LOOP)) {
                    removeMessages(MSG_LOOP);
                }
                // Rescheduling itself keeps the loop going until stop or onDetachedFromWindow
                // removes the message.
                sendEmptyMessageDelayed(MSG_LOOP, LOOP_INTERVAL);
            }
        }
    }

    /**
     * Leaves the already built dot row in place; with false, updateLinearPosition stops restyling
     * the dots, so they keep their last state.
     */
    public void setShowIndicator(boolean showIndicator) {
        isShowIndicator = showIndicator;
    }

    public void setTransformAnim(boolean forward) {
        // With false nothing changes, so any earlier transformer stays installed.
        if (forward) {
            mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {

                private static final float MIN_SCALE = 0.75f;

                @Override
                public void transformPage(@NonNull View page, float position) {
                    if (position < -1) {
                        page.setRotation(0);
                    } else if (position <= 1) {
                        // [-1,1]

                        if (position < 0) { // [-1,0)
                            page.setPivotX(page.getMeasuredWidth() * 0.5f);
                            page.setPivotY(page.getMeasuredHeight());
                            // Pages rotate about their bottom centre by 20 degrees per page of
                            // offset: a page half scrolled off to the left (position -0.5) tilts
                            // -10 degrees, and a page one slot to the right tilts 20 degrees.
                            page.setRotation(position * 20);
                        } else { // [0,1]
                            page.setPivotX(page.getMeasuredWidth() * 0.5f);
                            page.setPivotY(page.getMeasuredHeight());
                            page.setRotation(position * 20);
                        }
                    } else { // (1,+Infinity]
                        // Pages more than one slot away are set upright.
                        page.setRotation(0);
                    }
                }
            });
        }
    }

    //设置 轮播区间
    public void setLoopInterval(long loopInterval) {
        // Ticks already queued keep the delay they were sent with.
        LOOP_INTERVAL = loopInterval;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //解决控件已被销毁但是 handler 还尝试对其更新 ui 而异常
        if (mBannerHandler != null) {
            mBannerHandler.removeMessages(MSG_LOOP);
            mBannerHandler = null;
        }
    }

    //dp2px
    public int dp2px(float dpVal) {
        // Rounds to the nearest pixel: 9dp at density 2.75 is 24.75 + 0.5 = 25.25, cast to 25.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    //设置 轮播区间
    public void setInterval(int interval) {
        LOOP_INTERVAL = interval;
    }

    /**
     * This adapter presents the views as an effectively endless list. Each view is reused for
     * every position that has the same index modulo the view count; two pictures get two views
     * each, so the pages on both sides of the current one are different views.
     */
    public static class BannerAdapter extends PagerAdapter {
        /**
         * Views are created once in the constructor and reused for every page; destroyItem leaves
         * them attached and instantiateItem moves them.
         */
        protected List<View> viewList = new ArrayList<>();
        /**
         * Count of the original data items, used to fold the doubled views of a two-item list back
         * to item indexes.
         */
        protected int size;

        public BannerAdapter(Context context, final List<? extends IData> datas, OnLoadBannerListener loadLister, AdapterView.OnItemClickListener onItemClickListener) {
            // datas must not be null; an empty list yields no views and a page count of 0.
            size = datas.size();
            List<IData> items = new ArrayList<>(datas);
            if (size == 2) {
                items.addAll(datas);
            }
            for (final IData item : items) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click position is the view's index in viewList taken modulo size, so
                        // duplicated views report the original item, e.g. view 3 of a two-item
                        // list reports 3 % 2 = 1; the parent argument is null and the id is 0.
                        onItemClickListener.onItemClick(null, v, viewList.indexOf(v) % size, 0);
                    }
                });
                // Image loading is left to the caller's listener, which receives each ImageView
                // with its item's URL in list order.
                loadLister.onLoadBanner(imageView, item.getUrl());
                viewList.add(imageView);
            }
        }

        @Override
        public int getCount() {
            // A single view gives exactly one page, so it cannot be swiped; two or more give
            // Integer.MAX_VALUE pages, so swiping effectively never reaches an end.
            return viewList == null || viewList.isEmpty() ? 0 : viewList.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Matches because instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        /**
         * Left empty so the reused views stay attached until instantiateItem moves them.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // default implementation ignored
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A view can have only one parent and the same view backs many positions, so it is
            // detached from wherever it sits before being added. Example: with 3 views, position
            // 205 uses view 205 % 3 = 1.
            ViewGroup parent = (ViewGroup) (viewList.get(position % viewList.size()).getParent());
            if (parent != null) {
                parent.removeView(viewList.get(position % viewList.size()));
            }
            container.addView(viewList.get(position % viewList.size()));
            return viewList.get(position % viewList.size());
        }

        public List<View> getViewList() {
            return viewList;
        }
    }

    /**
     * 数据bean
     */
    public interface IData {
        /**
         * URL passed to OnLoadBannerListener for the image of this item.
         */
        String getUrl();
    }

    /**
     * 加载回调
     */
    public interface OnLoadBannerListener {
        //必须实现的接口
        void onLoadBanner(ImageView imageView, String imgPath);
    }

}
