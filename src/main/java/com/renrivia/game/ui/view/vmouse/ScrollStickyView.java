/*
 * Draws a joystick-like scroll wheel: a knob follows the pointer inside a round background, an
 * arrow snaps to one of eight compass directions, and a timer reports scroll intensity to the up,
 * down, left and right callbacks every 50 ms. The owner feeds screen coordinates to doMove during
 * a drag and calls clear when the drag ends. doMove does nothing until onLayoutLoaded has read the
 * measured layout. Direction, intensity and the cached screen offset are shared between doMove and
 * the timer runnable, and clear resets all of them.
 */
package com.renrivia.game.ui.view.vmouse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrivia.game.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动轮概念：在中心位置可以滑动，然后根据滑动的强度以及
 * 方向，给出滚动的数据，成为UP DOWN LEFT RIGHT 四个方向中的一个或几个
 */
public class ScrollStickyView extends ConstraintLayout {
    public static final String TAG = "ScrollStickyView";

    private ImageView stickBg;

    private ImageView stickMiddle;

    private ImageView stickArrow;

    /**
     * Centre of this view in its own coordinates; zero also marks that the layout has not been
     * read yet.
     */
    private float centerX = 0;
    private float centerY = 0;

    private float maxRadius = 0; // 最大寻定半径

    /**
     * 移动才触发，避免直接点击也触发
     */
    private boolean triggerMove = false;

    private boolean loaded = false;

    public ScrollStickyView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollStickyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollStickyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_scroll_sticky, this, true);

        // Posted so it runs after the first layout pass, when getWidth and the child widths are no
        // longer zero.
        post(this::onLayoutLoaded);
    }

    private void onLayoutLoaded() {
        if ( centerX == 0 ) {
            stickBg = findViewById(R.id.vmouse_stick_bg);
            stickArrow = findViewById(R.id.vmouse_sticky_arrow);
            stickMiddle = findViewById(R.id.vmouse_sticky_middle);

            centerX = (float) getWidth() / 2;
            centerY = (float) getHeight() / 2;
            if ( stickBg != null && stickMiddle != null ) {
                // Keeps the knob fully inside the background: a 200 px background and a 60 px knob
                // give 100 - 30 = 70.
                maxRadius = (float) stickBg.getWidth() / 2 - (float) stickMiddle.getWidth() / 2;
            }
        }
        loaded = true;
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed and ignored, so movement arrives only through doMove.
        event.getAction();
        return true;
    }

    /**
     * -1 means no intensity has been computed since the last clear; the timer reports only values
     * above zero.
     */
    private int vIntensity = -1, hIntensity = -1;
    private String currentDirection = "";
    /**
     * This view's on-screen origin, read once per gesture and reset by clear.
     */
    private int inScreenX = -1, inScreenY = -1;

    public void doMove(float x, float y) {
        if ( !loaded ) return;

        // The screen position is read on the first move after construction or clear and then
        // reused, so the view is taken to stay in place during a drag.
        if ( inScreenX == -1 ) {
            int[] position = new int[2];
            this.getLocationOnScreen(position);
            inScreenX = position[0];
            inScreenY = position[1];
        }
        x = x - (float) inScreenX;
        y = y - (float) inScreenY;
        _doMove((int) x, (int) y);
    }

    private void _doMove(int x, int y) {
        float distanceFromCenter = (float) Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY));
        if ( !triggerMove ) {
            // Movement starts only once the pointer is more than a tenth of the width from the
            // centre (integer division, 30 px for a 300 px view), so a plain tap does not scroll.
            if ( distanceFromCenter > getWidth() / 10 ) {
                triggerMove = true;
            }
        }
        float angle = (float) Math.atan2(y - centerY, x - centerX); // 计算角度
        // The knob follows the pointer's direction, but its distance is clamped to maxRadius, so
        // it slides along the rim when the pointer goes beyond it.
        float radius = Math.min(distanceFromCenter, maxRadius);

        float newX = centerX + (float) Math.cos(angle) * radius;
        float newY = centerY + radius * (float) Math.sin(angle);

        if ( stickMiddle != null ) {
            stickMiddle.setX(newX - stickMiddle.getWidth() / 2.0f);
            stickMiddle.setY(newY - stickMiddle.getHeight() / 2.0f);
        }

        // 四个方向是 上、下、左、右
        if ( triggerMove ) {
            if ( stickArrow != null ) {
                if ( stickArrow.getVisibility() != View.VISIBLE ) {
                    stickArrow.setVisibility(View.VISIBLE);
                }

                // 计算方向角度 (角度转换)
                float visualAngle = (float) Math.toDegrees(angle) % 360;
                // atan2 gives -180 to 180 degrees with y growing downward; this maps the result to
                // 0 to 360, where 90 is south and 270 is north.
                if ( visualAngle < 0 ) visualAngle += 360;

                int directionCount = 8;
                float degrees = 360 / directionCount;

                // 8个方向描述
                List<DirectionAngle> directionAngles = new ArrayList<>();
                directionAngles.add(new DirectionAngle(DirectionE, degrees * 0));
                directionAngles.add(new DirectionAngle(DirectionSE, degrees * 1));
                directionAngles.add(new DirectionAngle(DirectionS, degrees * 2));
                directionAngles.add(new DirectionAngle(DirectionSW, degrees * 3));
                directionAngles.add(new DirectionAngle(DirectionW, degrees * 4));
                directionAngles.add(new DirectionAngle(DirectionNW, degrees * 5));
                directionAngles.add(new DirectionAngle(DirectionN, degrees * 6));
                directionAngles.add(new DirectionAngle(DirectionNE, degrees * 7));

                // 找到最近的方向
                float shiftedAngle = visualAngle + degrees / 2; // 平移半个扇区防止跳变
                // Shifting by half a sector centres each sector on its direction. For example, 100
                // degrees becomes 122.5, divides to 2 and picks S; 350 becomes 372.5, gives 8 and
                // wraps to 0, which is E.
                int directionIndex = (int) (shiftedAngle / degrees) % directionCount;
                DirectionAngle sector = directionAngles.get(directionIndex);
                // The arrow turns to the sector's angle, so it points in multiples of 45 degrees
                // rather than at the exact pointer position.
                stickArrow.setRotation(sector.angle);

                currentDirection = sector.direction;
            }

            // Each axis is split into five equal steps of maxRadius, measured from the view centre
            // to the knob centre along that axis. For example, maxRadius 100 gives 20 px steps,
            // and a 45 px horizontal offset gives level 3.
            float hStepSize = this.maxRadius / 5;
            float vStepSize = hStepSize;

            // 判定强度
            float left = stickMiddle != null ? stickMiddle.getX() : this.centerX;
            float diffLeft = Math.abs(left + stickMiddle.getWidth() / 2.0f - this.centerX);
            this.hIntensity = calculateIntensity(diffLeft, hStepSize);

            float top = stickMiddle != null ? stickMiddle.getY() : this.centerY;
            float diffTop = Math.abs(top + stickMiddle.getHeight() / 2.0f - this.centerY);
            this.vIntensity = calculateIntensity(diffTop, vStepSize);
        }

        // The handler and timer are created once per gesture, on the first move past the
        // threshold; later moves only update direction and intensity, which the running timer
        // reads.
        if ( triggerMove && this.mHandler == null ) {
            this.mHandler = new Handler(Looper.getMainLooper());
            scheduleCallback(newX, newY);
        }
    }

    private void scheduleCallback(float newX, float newY) {
        if ( this.callbackRunnable == null ) {
            this.callbackRunnable = new Runnable() {
                @Override public void run() {
                    // Matching by contains means a diagonal such as NE fires both a vertical and a
                    // horizontal callback on the same tick, while up and down exclude each other,
                    // as do left and right.
                    if ( currentDirection.contains(DirectionN) && vIntensity > 0 ) { // UP
                        if ( scrollUpCb != null ) {
                            // newX and newY are the values captured when the runnable was created,
                            // so every tick reports the knob position from the first triggering
                            // move.
                            scrollUpCb.onScroll(vIntensity, newX, newY);
                        }
                    } else if ( currentDirection.contains(DirectionS) && vIntensity > 0 ) { // DOWN
                        if ( scrollDownCb != null ) {
                            scrollDownCb.onScroll(vIntensity, newX, newY);
                        }
                    }
                    if ( currentDirection.contains(DirectionW) && hIntensity > 0 ) { // LEFT
                        if ( scrollLeftCb != null ) {
                            scrollLeftCb.onScroll(hIntensity, newX, newY);
                        }
                    } else if ( currentDirection.contains(DirectionE) && hIntensity > 0 ) { // RIGHT
                        if ( scrollRightCb != null ) {
                            scrollRightCb.onScroll(hIntensity, newX, newY);
                        }
                    }
                    // The runnable reposts itself, so callbacks repeat every 50 ms until clear
                    // removes all pending messages.
                    mHandler.postDelayed(this, 50);
                }
            };
        }
        this.mHandler.postDelayed(callbackRunnable, 50);
    }

    /**
     * 计算等级强度，根据距离判定强度等级
     */
    private int calculateIntensity(float distance, float stepSize) {
        // 强度归一化处理: 5级强度 0~5
        if ( distance == 0 ) {
            // Zero only when the knob is exactly centred on that axis; the last branch covers the
            // fifth step, the furthest the clamped knob can reach.
            return 0;
        } else if ( distance <= 1.0f * stepSize ) {
            return 1;
        } else if ( distance <= 2.0f * stepSize ) {
            return 2;
        } else if ( distance <= 3.0f * stepSize ) {
            return 3;
        } else if ( distance <= 4.0f * stepSize ) {
            return 4;
        } else {
            return 5;
        }
    }

    private Handler mHandler;

    private Runnable callbackRunnable;

    private ScrollCallback scrollUpCb;
    private ScrollCallback scrollDownCb;
    private ScrollCallback scrollLeftCb;
    private ScrollCallback scrollRightCb;

    /**
     * 离场，置为原状态；
     */
    public void clear() {
        if ( mHandler != null ) {
            mHandler.removeCallbacksAndMessages(null);
            // Dropping the handler lets the first qualifying move of the next gesture create a
            // fresh timer.
            mHandler = null;
        }
        this.callbackRunnable = null;
        this.vIntensity = -1;
        this.hIntensity = -1;
        this.currentDirection = "";
        this.inScreenX = -1;
        this.inScreenY = -1;
        this.triggerMove = false;

        if ( stickMiddle != null ) {
            // 重置位置
            stickMiddle.animate().x(centerX - stickMiddle.getWidth() / 2.0f).y(centerY - stickMiddle.getHeight() / 2.0f).setDuration(100).start();
        }
        if ( stickArrow != null ) {
            stickArrow.setVisibility(View.GONE);
        }
        // doMove ignores input while this is false, and in this class only onLayoutLoaded sets it
        // back to true.
        this.loaded = false;
    }

    public void setScrollUpCb(ScrollCallback scrollUpCb) {
        this.scrollUpCb = scrollUpCb;
    }

    public void setScrollDownCb(ScrollCallback scrollDownCb) {
        this.scrollDownCb = scrollDownCb;
    }

    public void setScrollLeftCb(ScrollCallback scrollLeftCb) {
        this.scrollLeftCb = scrollLeftCb;
    }

    public void setScrollRightCb(ScrollCallback scrollRightCb) {
        this.scrollRightCb = scrollRightCb;
    }

    public interface ScrollCallback {
        /**
         * @param intensity: int 等级，1~5 的取值范围
         */
        void onScroll(int intensity, float x, float y);
    }

    /** 定义8个方向和对应角度 */
    private static class DirectionAngle {
        String direction;
        float angle;

        DirectionAngle(String direction, float angle) {
            this.direction = direction;
            this.angle = angle;
        }
    }

    public static final String DirectionE  = "E";
    public static final String DirectionSE = "SE";
    public static final String DirectionS  = "S";
    public static final String DirectionSW = "SW";
    public static final String DirectionW  = "W";
    public static final String DirectionNW = "NW";
    public static final String DirectionN  = "N";
    public static final String DirectionNE = "NE";

}
