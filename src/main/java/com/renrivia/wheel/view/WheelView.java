/*
 * Draws a scrolling list of adapter items with the selected one in a middle band between two
 * divider lines, and turns drags, flings and taps into scrolling. All position state is
 * mTotalScrollY, the pixels scrolled from mInitPosition; onDraw rounds it to whole rows to find
 * the selection and shifts the neighbours by the remainder. Fling motion and the final snap run on
 * a single-thread scheduled executor that changes mTotalScrollY off the main thread. They post to
 * mHandler, so redraws and the listener run on the main thread. Only one task runs at a time,
 * because every new one cancels the last through cancelFuture.
 */
package com.renrivia.wheel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.renrivia.wheel.adapter.WheelAdapter;
import com.renrivia.wheel.interfaces.IWhellData;
import com.renrivia.wheel.interfaces.OnItemSelectedListener;
import com.renrivia.wheel.timer.InertiaTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical picker wheel: the item in the middle band (between the two divider lines) is the
 * selected one. Dragging scrolls it, a fling keeps it going (InertiaTimerTask) and on release it
 * settles on the nearest item and reports it to the OnItemSelectedListener.
 */
public class WheelView extends View {

    /**
     * Message codes for mHandler; the values only need to differ from each other.
     */
    private static final int WHAT_INVALIDATE = 1000;
    private static final int WHAT_SMOOTH_SCROLL = 2000;
    private static final int WHAT_ITEM_SELECTED = 3000;

    /**
     * Bound to the main looper, so messages sent from executor threads are handled on the UI
     * thread, where invalidate and the listener can run.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case WHAT_INVALIDATE:
                    invalidate();
                    break;
                case WHAT_SMOOTH_SCROLL:
                    smoothScroll();
                    break;
                case WHAT_ITEM_SELECTED:
                    onItemSelected();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Not final because executor() replaces it after onDetachedFromWindow has shut it down.
     */
    private ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * The running inertia or snap task; null when none is running.
     */
    private ScheduledFuture<?> mFuture;
    private final GestureDetector mGestureDetector;
    private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * When true, indexes wrap around, so the last item is followed by the first.
     */
    private boolean mIsLoop = true;
    private boolean mAlphaGradient = false;
    private int mGravity = Gravity.CENTER;
    /**
     * Rows drawn: the visible count plus one spare row above and one below, which onMeasure leaves
     * out of the height, so the default 11 gives a view 9 rows tall.
     */
    private int mItemsVisible = 11;
    /**
     * The row height is the font height times this factor.
     */
    private float mLineSpacingMultiplier = 1.6f;
    private float mTextSize;
    private int mTextColorOut = Color.parseColor("#A8A8A8");
    private int mTextColorCenter = Color.parseColor("#2A2A2A");
    private int mDividerColor = Color.parseColor("#D5D5D5");

    private float mItemHeight;
    /**
     * Scroll distance from the initial item, in pixels; the selected item is
     * initPosition + round(totalScrollY / itemHeight).
     */
    private float mTotalScrollY;
    /**
     * The adapter index shown in the band when mTotalScrollY is 0; it stays -1 until set, and
     * setAdapter turns any out-of-range value into 0.
     */
    private int mInitPosition = -1;
    /**
     * Last index worked out by updateSelectedItem; it only changes on a draw or a snap, so it can
     * lag behind a scroll.
     */
    private int mSelectedItem;
    /**
     * Raw Y of the last touch event, used to get the drag distance of each move.
     */
    private float mPreviousY;
    /**
     * Raw Y at touch down, used to tell a tap from a drag on release.
     */
    private float mDownY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default 18 sp, turned into pixels with the user's font scale.
        mTextSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                // A fling hands its vertical velocity to InertiaTimerTask, which scrollBy
                // reschedules every 5 ms.
                scrollBy(velocityY);
                return true;
            }
        });
        // With long press off, a finger held still and then moved can still end in a fling.
        mGestureDetector.setIsLongpressEnabled(false);
        mPaintCenter.setTypeface(Typeface.MONOSPACE);
        mPaintOuter.setTypeface(Typeface.MONOSPACE);
        applyPaints();
    }

    private void applyPaints() {
        mPaintOuter.setColor(mTextColorOut);
        mPaintOuter.setTextSize(mTextSize);
        mPaintCenter.setColor(mTextColorCenter);
        mPaintCenter.setTextSize(mTextSize);
        mPaintDivider.setColor(mDividerColor);
        mPaintDivider.setStrokeWidth(1f);
        Paint.FontMetrics fm = mPaintCenter.getFontMetrics();
        // The row height follows the centre paint's font: ascent -40 and descent 10 at the default
        // factor 1.6 give 50 x 1.6 = 80 px; each setter that changes text size or spacing runs
        // this, so layout always uses the current height.
        mItemHeight = (fm.descent - fm.ascent) * mLineSpacingMultiplier;
    }

    public final void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mTotalScrollY = 0;
        // Any earlier scroll is dropped, and a position set through setCurrentItem before the
        // adapter survives only if it is in range.
        if (mInitPosition < 0 || adapter == null || mInitPosition >= adapter.getItemsCount()) {
            mInitPosition = 0;
        }
        // The band starts on mInitPosition with no scroll.
        mSelectedItem = mInitPosition;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return mAdapter;
    }

    public final void setCurrentItem(int currentItem) {
        // An index that was not found (-1) starts on the first item.
        currentItem = Math.max(0, currentItem);
        mSelectedItem = currentItem;
        mInitPosition = currentItem;
        mTotalScrollY = 0;
        invalidate();
    }

    /**
     * The index of the item in the middle band.
     */
    public final int getCurrentItem() {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return 0;
        }
        int count = mAdapter.getItemsCount();
        // Handles an out-of-range index left from before wrapping: with 10 items, 12 gives |12 -
        // 10| = 2 and -3 gives |3 - 10| = 7.
        if (mIsLoop && (mSelectedItem < 0 || mSelectedItem >= count)) {
            return Math.max(0, Math.min(count - 1, Math.abs(Math.abs(mSelectedItem) - count)));
        }
        // Without looping the index is clamped to 0..count-1.
        return Math.max(0, Math.min(count - 1, mSelectedItem));
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        mIsLoop = cyclic;
    }

    public boolean isLoop() {
        return mIsLoop;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setItemsVisibleCount(int visibleCount) {
        // An even count has no middle row, so it is raised to the next odd number.
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        // The two spare drawing rows are added here, so a visible count of 7 draws 9 rows in a
        // view 7 rows tall.
        mItemsVisible = visibleCount + 2;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Zero is ignored, because a zero row height would stop both drawing and snapping.
        if (multiplier != 0) {
            mLineSpacingMultiplier = multiplier;
            applyPaints();
            requestLayout();
        }
    }

    /**
     * @param size in sp
     */
    public final void setTextSize(float size) {
        if (size > 0.0F) {
            mTextSize = getResources().getDisplayMetrics().scaledDensity * size;
            applyPaints();
            requestLayout();
        }
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        // The colour is applied to the paint, but nothing asks for a redraw; it shows at the next
        // draw.
        applyPaints();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        applyPaints();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        applyPaints();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
    }

    public float getItemHeight() {
        return mItemHeight;
    }

    public int getInitPosition() {
        return mInitPosition;
    }

    public int getItemsCount() {
        return mAdapter != null ? mAdapter.getItemsCount() : 0;
    }

    public float getTotalScrollY() {
        return mTotalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        // Does not redraw by itself; the change shows at the next invalidate.
        mTotalScrollY = totalScrollY;
    }

    /**
     * The inertia task posts WHAT_INVALIDATE and WHAT_SMOOTH_SCROLL to this handler.
     */
    @Override
    public Handler getHandler() {
        return mHandler;
    }

    public void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            // Cancels with interruption and forgets the task, so a second call does nothing.
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    private ScheduledExecutorService executor() {
        // A shut-down executor would reject new tasks, so a fresh one is made when the view is
        // used again after detaching.
        if (mExecutor.isShutdown()) {
            mExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        return mExecutor;
    }

    private void scrollBy(float velocityY) {
        cancelFuture();
        // Runs the inertia task at once, then again 5 ms after each run ends, until it is
        // cancelled.
        mFuture = executor().scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * Moves the wheel so the nearest item sits exactly in the middle band.
     */
    private void smoothScroll() {
        cancelFuture();
        if (mItemHeight <= 0) {
            return;
        }
        // Distance past the last whole row, made non-negative: Java's % keeps the sign, so -30 %
        // 80 is -30 and (-30 + 80) % 80 gives 50.
        final float offset = (mTotalScrollY % mItemHeight + mItemHeight) % mItemHeight;
        // Moves on to the next row when more than half a row has been passed, else back: with 80
        // px rows, an offset of 50 moves +30 and an offset of 20 moves -20.
        final float distance = offset > mItemHeight / 2f ? mItemHeight - offset : -offset;
        mFuture = executor().scheduleWithFixedDelay(new Runnable() {
            private float remaining = distance;

            @Override
            public void run() {
                // Each tick covers a tenth of what is left, so the motion slows near the row: 30
                // px left gives steps of 3, then 2.7, and so on.
                float step = remaining * 0.1f;
                if (Math.abs(remaining) <= 1f || Math.abs(step) < 1f) {
                    // Once the tenth drops below 1 px the step becomes 1 px in the same direction,
                    // and with 1 px or less left it takes the rest, so the task does end.
                    step = Math.abs(remaining) <= 1f ? remaining : Math.signum(remaining);
                }
                mTotalScrollY += step;
                remaining -= step;
                // This runs on the executor thread, so the redraw goes through the main-thread
                // handler.
                mHandler.sendEmptyMessage(WHAT_INVALIDATE);
                if (Math.abs(remaining) < 0.01f) {
                    cancelFuture();
                    // Once aligned the task cancels itself, and the selection is reported on the
                    // main thread.
                    mHandler.sendEmptyMessage(WHAT_ITEM_SELECTED);
                }
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * The row at the band after a scroll of change rows from the initial position: wrapped when
     * the wheel loops, else clamped.
     */
    private void updateSelectedItem(int change) {
        // Callers have to make sure the adapter holds items, because a count of 0 would divide by
        // zero in the wrap.
        int count = mAdapter.getItemsCount();
        mSelectedItem = mInitPosition + change;
        if (mIsLoop) {
            // The double modulo keeps negative values in range: with 10 items, 2 + (-5) = -3 gives
            // ((-3 % 10) + 10) % 10 = 7.
            mSelectedItem = ((mSelectedItem % count) + count) % count;
        } else {
            mSelectedItem = Math.max(0, Math.min(count - 1, mSelectedItem));
        }
    }

    private void onItemSelected() {
        // Works the index out from the final scroll, so the report matches the snapped row even
        // when no draw has run; with no items the listener still gets 0.
        if (mAdapter != null && mAdapter.getItemsCount() > 0 && mItemHeight > 0) {
            updateSelectedItem(Math.round(mTotalScrollY / mItemHeight));
        }
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural height covers the visible rows only, for example 9 rows of 80 px = 720 px;
        // an exact height from the parent replaces it, and an at-most limit can only make it
        // smaller.
        int height = (int) (mItemHeight * (mItemsVisible - 2));
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With this listener only onFling returns true, so on release a true result means a fling
        // has taken over and no snap is started.
        boolean consumed = mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any running fling or snap, so the finger takes over.
                cancelFuture();
                mPreviousY = event.getRawY();
                mDownY = mPreviousY;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag; this is
                    // released again when the gesture ends.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used, so the view's own position does not affect the distance;
                // moving the finger up gives a positive dy and brings later items into the band.
                float dy = mPreviousY - event.getRawY();
                mPreviousY = event.getRawY();
                mTotalScrollY += dy;
                if (!mIsLoop && mAdapter != null) {
                    // Without looping the scroll is clamped, so the first or the last item can
                    // reach the band but not pass it: with mInitPosition 3, 10 items and 80 px
                    // rows, the range is -240 to 480.
                    float top = -mInitPosition * mItemHeight;
                    float bottom = (mAdapter.getItemsCount() - 1 - mInitPosition) * mItemHeight;
                    mTotalScrollY = Math.max(top, Math.min(bottom, mTotalScrollY));
                }
                invalidate();
                break;
            default:
                // On release or cancel without a fling, the wheel is snapped to a row.
                if (!consumed) {
                    // A tap outside the middle band moves the tapped row into it.
                    if (Math.abs(event.getRawY() - mDownY) < mItemHeight / 4f && mItemHeight > 0) {
                        // Rows between the tap and the view centre: a tap 170 px below the centre
                        // with 80 px rows is 2.1 rows, rounded to 2, so the wheel moves two items
                        // on.
                        float rows = (event.getY() - getHeight() / 2f) / mItemHeight;
                        mTotalScrollY += Math.round(rows) * mItemHeight;
                        if (!mIsLoop && mAdapter != null) {
                            float top = -mInitPosition * mItemHeight;
                            float bottom = (mAdapter.getItemsCount() - 1 - mInitPosition) * mItemHeight;
                            mTotalScrollY = Math.max(top, Math.min(bottom, mTotalScrollY));
                        }
                    }
                    // The snap aligns to the nearest row and reports the selection, after drags
                    // and taps alike.
                    smoothScroll();
                }
                if (getParent() != null) {
                    // Lets the parent intercept touches again once this gesture is over.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without items or with a zero row height; this also keeps
        // updateSelectedItem from dividing by a zero count.
        if (mAdapter == null || mAdapter.getItemsCount() == 0 || mItemHeight <= 0) {
            return;
        }
        int count = mAdapter.getItemsCount();
        // Whole rows scrolled, rounded to nearest: with 80 px rows a scroll of 130 px gives change
        // 2 and an offset of 130 - 160 = -30, so every row is drawn 30 px below its slot.
        int change = Math.round(mTotalScrollY / mItemHeight);
        // The selection is worked out again on every draw, so mSelectedItem follows a drag.
        updateSelectedItem(change);
        float centerY = getHeight() / 2f;
        float offset = mTotalScrollY - change * mItemHeight;
        float bandTop = centerY - mItemHeight / 2f;
        float bandBottom = centerY + mItemHeight / 2f;
        canvas.drawLine(0, bandTop, getWidth(), bandTop, mPaintDivider);
        canvas.drawLine(0, bandBottom, getWidth(), bandBottom, mPaintDivider);

        // With the default 11 rows, i runs from -5 to 5, one row more on each side than the
        // measured height shows, so rows sliding in at the edges are already drawn.
        int half = mItemsVisible / 2;
        for (int i = -half; i <= half; i++) {
            int index = mSelectedItem + i;
            if (mIsLoop) {
                // Looping wraps the index; without looping, slots before the first or after the
                // last item stay empty.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = contentText(mAdapter.getItem(index));
            float rowCenter = centerY + i * mItemHeight - offset;
            // The centre paint goes to the row whose centre lies between the divider lines, so the
            // colour switches as a row's centre crosses a line.
            boolean center = Math.abs(rowCenter - centerY) < mItemHeight / 2f;
            Paint paint = center ? mPaintCenter : mPaintOuter;
            if (mAlphaGradient && !center) {
                // Fades with distance from the centre, down to 20% alpha: with half 5 and 80 px
                // rows, a row 200 px away gets 1 - 200/400 = 0.5, which is alpha 127.
                float ratio = 1f - Math.min(1f, Math.abs(rowCenter - centerY) / (half * mItemHeight));
                paint.setAlpha((int) (255 * Math.max(0.2f, ratio)));
            } else {
                // Alpha is set back to full because both paints are shared by all rows and would
                // otherwise keep the last row's fade.
                paint.setAlpha(255);
            }
            paint.getTextBounds(text, 0, text.length(), mTextBounds);
            float x;
            // Only the horizontal part of mGravity is used, and START and END are treated as LEFT
            // and RIGHT without looking at layout direction.
            int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - mTextBounds.width();
            } else {
                x = (getWidth() - mTextBounds.width()) / 2f;
            }
            // Centres the text's ink on the row: bounds.top is negative above the baseline, so top
            // -30 and bottom 6 put the baseline 12 px below the row centre.
            float baseline = rowCenter - (mTextBounds.top + mTextBounds.bottom) / 2f;
            canvas.drawText(text, x, baseline, paint);
        }
    }

    private String contentText(Object item) {
        // A null item, which ArrayWheelAdapter returns for a bad index, is drawn as empty text.
        if (item == null) {
            return "";
        }
        if (item instanceof IWhellData) {
            return ((IWhellData) item).getData();
        }
        if (item instanceof Integer) {
            // Numbers are padded to two digits, as for months, days and hours.
            return String.format(java.util.Locale.getDefault(), "%02d", (int) item);
        }
        return item.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
        // Stops all scheduled work once the view leaves the window; executor() makes a new
        // executor if the view scrolls again later.
        mExecutor.shutdownNow();
    }
}
