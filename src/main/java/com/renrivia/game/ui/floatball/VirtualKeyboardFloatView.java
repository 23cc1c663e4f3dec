/*
 * Places a draggable keyboard button in the bottom-right corner of its parent and reports short
 * taps to a listener. The constructor reads the safe-area inset, adds the button child, installs
 * touch handling and schedules positioning. Positioning waits for layout through posted retries.
 * Dragging keeps the view inside the parent, minus that inset on the left and right. The press
 * time, the start point and the last point are kept in fields across one gesture.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renrivia.game.R;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.util.DisplayUtil;

/**
 * 虚拟键盘
 */
public class VirtualKeyboardFloatView extends FrameLayout {
    private float lastX = 0f;
    private float lastY = 0f;
    private boolean isDragging = false;
    private long lastDownTime = 0;
    /**
     * A release counts as a tap only if it comes within 200 ms of the press and with under 10 px
     * of travel on each axis.
     */
    private final long clickTimeThreshold = 200;
    private final float moveThreshold = 10f;
    private OnVirtualKeyboardClickListener listener;
    private float downX = 0f;
    private float downY = 0f;
    /**
     * The horizontal inset in pixels, applied on both sides; it is 0 when the safe-area setting is
     * off.
     */
    private int displayCutout = 0;
    /**
     * Set after the first successful placement, so later calls do not move the view back to the
     * corner.
     */
    private boolean isPositioned = false;

    public interface OnVirtualKeyboardClickListener {
        void onVirtualKeyboardClick();
    }

    public VirtualKeyboardFloatView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardFloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualKeyboardFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 调整安全区域
        displayCutout = SettingControl.getInstance().getCacheData().isAdjustSafeArea() ? DisplayUtil.getDisplayCutoutSafeInset(context) : 0;
        inflateChild();
        initTouch();
        layoutToBottomRight();
    }

    // 添加子元素
    private void inflateChild() {
        FloatMouseControlItemView view = new FloatMouseControlItemView(getContext());

        view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_mouse_ovel));
        view.findViewById(R.id.icon).setBackgroundResource(R.mipmap.ic_float_mouse_keyboard);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    public void setOnVirtualKeyboardClickListener(OnVirtualKeyboardClickListener listener) {
        this.listener = listener;
    }

    // 初始布局到底部右侧
    public void layoutToBottomRight() {
        if (isPositioned) return;
        post(new Runnable() {
            private int retryCount = 0;

            @Override
            public void run() {
                ViewParent parent = getParent();
                int width = getWidth();
                // Before the first layout pass, the parent or this view still has zero width, so
                // placing it now would use wrong sizes. Instead the runnable reposts itself, up to
                // 30 times after the first attempt, and then stops silently.
                if (parent != null && ((View) parent).getWidth() > 0 && width > 0) {
                    int parentWidth = ((View) parent).getWidth();
                    int parentHeight = ((View) parent).getHeight();
                    // With a parent 1080 wide, an inset of 40 and a view 120 wide, X becomes 920.
                    // If the view is wider than the available space, X falls back to the inset.
                    float right = parentWidth - displayCutout - width;
                    float bottom = parentHeight - getHeight();
                    setX(Math.max(displayCutout, right));
                    setY(Math.max(0, bottom));
                    isPositioned = true;
                } else {
                    if (retryCount++ < 30) {
                        post(this);
                    }
                }
            }
        });
    }

    private void initTouch() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastDownTime = System.currentTimeMillis();
                        // Dragging starts on press with no threshold, so a tap that wobbles still
                        // moves the view slightly.
                        isDragging = true;
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        // The press point is kept separate from lastX and lastY, which advance on
                        // each move, so that total travel can be measured on release.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_mouse_ovel_press));
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (isDragging) {
                            // Deltas are taken from the previous event rather than the press, so
                            // the view moves step by step.
                            float deltaX = event.getRawX() - lastX;
                            float deltaY = event.getRawY() - lastY;
                            ViewParent parent = getParent();
                            if (parent != null) {
                                float maxX = ((View) parent).getWidth();
                                float maxY = ((View) parent).getHeight();
                                // Each step is clamped so that X stays within inset..parentWidth
                                // minus inset minus width, and Y within 0..parentHeight minus
                                // height. For example, parent 1080, inset 40 and width 120 give X
                                // in 40..920.
                                float x = Math.max(displayCutout, Math.min(getX() + deltaX, maxX - displayCutout - (float) getWidth()));
                                float y = Math.max(0, Math.min(getY() + deltaY, maxY - (float) getHeight()));
                                setX(x);
                                setY(y);
                            }
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_mouse_ovel));
                        // 如果按下时间小于 clickTimeThreshold
                        if (System.currentTimeMillis() - lastDownTime < clickTimeThreshold) {
                            // 计算moveX和moveY的差值
                            float moveX = event.getRawX() - downX;
                            float moveY = event.getRawY() - downY;
                            // A 150 ms press that ends 6 px right and 3 px down counts as a tap;
                            // 12 px of travel on either axis does not.
                            if (Math.abs(moveX) < moveThreshold && Math.abs(moveY) < moveThreshold) {
                                // 这是一个点击事件
                                if (listener != null) {
                                    // The listener is told first, and then performClick runs any
                                    // regular click listener as well.
                                    listener.onVirtualKeyboardClick();
                                }
                                performClick();
                            }
                        }
                        isDragging = false;
                        lastX = 0f;
                        lastY = 0f;
                        return true;
                    // A cancelled gesture restores the normal background and clears the drag state
                    // without ever counting as a tap.
                    case MotionEvent.ACTION_CANCEL:
                        setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_mouse_ovel));
                        isDragging = false;
                        lastX = 0f;
                        lastY = 0f;
                        return true;
                }
                return false;
            }
        });
    }


}
