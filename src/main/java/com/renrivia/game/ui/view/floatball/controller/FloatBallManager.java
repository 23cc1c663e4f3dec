package com.renrivia.game.ui.view.floatball.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.renrivia.game.ui.view.floatball.adapter.FloatBallAdapter;
import com.renrivia.game.ui.view.floatball.adapter.IAnimationStateCallback;
import com.renrivia.game.ui.view.floatball.ball.FloatBallCfg;
import com.renrivia.game.ui.view.floatball.ball.ICarrier;
import com.renrivia.game.ui.view.floatball.ball.ScrollRunner;
import com.renrivia.game.ui.view.floatball.utils.AppScreenUtils;
import com.renrivia.game.util.LogUtils;

/**
 * Shows an adapter's content as a draggable ball in an overlay window (it stays above other
 * apps while the user waits in the queue). A tap reports a click; after a drag the ball snaps to
 * the nearer side, and depending on its config half-hides or collapses a while later.
 */
public class FloatBallManager {
    private static final String TAG = "FloatBallManager";
    private static final long IDLE_DELAY = 3000;

    public interface OnFloatBallClickListener {
        void onFloatBallClick(View view);
    }

    public interface IFloatBallPermission {
        /**
         * Called when show() finds the permission missing.
         *
         * @return true when the request was handled
         */
        boolean onRequestFloatBallPermission();

        boolean hasFloatBallPermission(Context context);

        void requestFloatBallPermission(Activity activity);
    }

    private final Context mContext;
    private final FloatBallAdapter mAdapter;
    private final FloatBallCfg mCfg;
    private final WindowManager mWindowManager;
    private final BallView mBallView;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private OnFloatBallClickListener mClickListener;
    private IFloatBallPermission mPermission;
    private boolean mAdded = false;
    private boolean mPlaced = false;
    private boolean mCollapsed = false;

    public FloatBallManager(Context context, FloatBallAdapter adapter) {
        mContext = context.getApplicationContext();
        mAdapter = adapter;
        mCfg = adapter.getConfig() != null ? adapter.getConfig() : new FloatBallCfg();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mBallView = new BallView(mContext);
        int padding = adapter.getPadding();
        mBallView.setPadding(padding, padding, padding, padding);
        adapter.adapter(mBallView);

        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        mClickListener = listener;
    }

    public void setPermission(IFloatBallPermission permission) {
        mPermission = permission;
    }

    /**
     * Passed on to the adapter's initData.
     */
    public void setInfo(String info) {
        mAdapter.initData(info);
    }

    public void show() {
        if (mPermission != null && !mPermission.hasFloatBallPermission(mContext)) {
            mPermission.onRequestFloatBallPermission();
            return;
        }
        if (mAdded) {
            mBallView.setVisibility(View.VISIBLE);
            return;
        }
        if (!mPlaced) {
            placeByGravity();
            mPlaced = true;
        }
        try {
            mWindowManager.addView(mBallView, mParams);
            mAdded = true;
            scheduleIdle();
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "show: " + e.getMessage());
        }
    }

    public void hide() {
        if (!mAdded) {
            return;
        }
        mBallView.removeCallbacks(mIdleRunnable);
        try {
            mWindowManager.removeViewImmediate(mBallView);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "hide: " + e.getMessage());
        }
        mAdded = false;
    }

    public boolean isShowing() {
        return mAdded;
    }

    private int ballWidth() {
        int width = mBallView.getWidth();
        if (width == 0) {
            mBallView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = mBallView.getMeasuredWidth();
        }
        return width > 0 ? width : mCfg.mSize;
    }

    private int ballHeight() {
        int height = mBallView.getHeight();
        if (height == 0) {
            mBallView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height = mBallView.getMeasuredHeight();
        }
        return height > 0 ? height : mCfg.mSize;
    }

    private void placeByGravity() {
        int screenWidth = AppScreenUtils.getScreenWidth();
        int screenHeight = AppScreenUtils.getScreenHeight();
        int gravity = mCfg.mGravity.getGravity();
        mParams.x = mCfg.mGravity.isLeft() ? mCfg.mOffsetX : screenWidth - ballWidth() - mCfg.mOffsetX;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            mParams.y = AppScreenUtils.getStatusBarHeight() + mCfg.mOffsetY;
        } else if (vertical == Gravity.BOTTOM) {
            mParams.y = screenHeight - ballHeight() - mCfg.mOffsetY;
        } else {
            mParams.y = (screenHeight - ballHeight()) / 2 + mCfg.mOffsetY;
        }
    }

    private void updatePosition() {
        if (mAdded) {
            try {
                mWindowManager.updateViewLayout(mBallView, mParams);
            } catch (Exception e) {
                LogUtils.LOGE(TAG, "updatePosition: " + e.getMessage());
            }
        }
    }

    private void moveToEdge() {
        int screenWidth = AppScreenUtils.getScreenWidth();
        int center = mParams.x + ballWidth() / 2;
        int targetX = center < screenWidth / 2 ? 0 : screenWidth - ballWidth();
        mBallView.mScrollRunner.start(mParams.x, 0, targetX - mParams.x, 0);
    }

    private void scheduleIdle() {
        mBallView.removeCallbacks(mIdleRunnable);
        if (mCfg.mHideHalfLater || mCfg.mNeedRunRecoveryAnimation) {
            mBallView.postDelayed(mIdleRunnable, IDLE_DELAY);
        }
    }

    private final Runnable mIdleRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mAdded) {
                return;
            }
            if (mCfg.mHideHalfLater) {
                // Half the ball goes past the nearer edge.
                int screenWidth = AppScreenUtils.getScreenWidth();
                int half = ballWidth() / 2;
                boolean left = mParams.x + half < screenWidth / 2;
                int targetX = left ? -half : screenWidth - half;
                mBallView.mScrollRunner.start(mParams.x, 0, targetX - mParams.x, 0);
            }
            if (mCfg.mNeedRunRecoveryAnimation && !mCollapsed) {
                mCollapsed = true;
                mAdapter.setAnimationStateCallback(true, mEmptyAnimationCallback);
            }
        }
    };

    private final IAnimationStateCallback mEmptyAnimationCallback = new IAnimationStateCallback() {
        @Override
        public void animationStart() {
        }

        @Override
        public void animationEnd() {
            mBallView.post(FloatBallManager.this::updatePosition);
        }
    };

    private void onTouchDown() {
        mBallView.removeCallbacks(mIdleRunnable);
        if (mCollapsed) {
            mCollapsed = false;
            mAdapter.setAnimationStateCallback(false, mEmptyAnimationCallback);
        }
    }

    private void onClick(View view) {
        mAdapter.onViewClick(view);
        if (mClickListener != null) {
            mClickListener.onFloatBallClick(view);
        }
    }

    @SuppressLint("ViewConstructor")
    private class BallView extends FrameLayout implements ICarrier {
        final ScrollRunner mScrollRunner;
        private final int mTouchSlop;
        private float mDownRawX, mDownRawY;
        private int mDownX, mDownY;
        private boolean mDragging;

        BallView(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            mScrollRunner = new ScrollRunner(this);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Every gesture is handled here, so children only draw.
            return true;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownRawX = event.getRawX();
                    mDownRawY = event.getRawY();
                    mDownX = mParams.x;
                    mDownY = mParams.y;
                    mDragging = false;
                    onTouchDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownRawX;
                    float dy = event.getRawY() - mDownRawY;
                    if (!mDragging && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        mParams.x = (int) (mDownX + dx);
                        mParams.y = (int) Math.max(0, mDownY + dy);
                        updatePosition();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!mDragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        onClick(this);
                    } else if (mCfg.isNeedMoveToEdgeWhenUp()) {
                        moveToEdge();
                    }
                    scheduleIdle();
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public void onMove(int lastX, int lastY, int x, int y) {
            mParams.x += x - lastX;
            mParams.y += y - lastY;
            updatePosition();
        }

        @Override
        public void onDone() {
            updatePosition();
        }
    }
}
