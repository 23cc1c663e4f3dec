/*
 * Runs fling scrolling for a WheelView. Each tick moves totalScrollY by a hundredth of the current
 * velocity, decays that velocity by 20 toward zero and posts message 1000. At speed 20 or below it
 * calls cancelFuture and posts message 2000. When the wheel is not looping, it stops at the first
 * and last items.
 */
package com.renrivia.wheel.timer;

import com.renrivia.wheel.view.WheelView;

import java.util.TimerTask;

/**
 * 事件执行者 惯性滚动效果
 *
 */
public final class InertiaTimerTask extends TimerTask {
    private final WheelView mWheelView;
    private final float mFirstVelocityY;
    private float mCurrentVelocityY;

    public InertiaTimerTask(WheelView mWheelView, float firstVelocityY) {
        this.mWheelView = mWheelView;
        this.mFirstVelocityY = firstVelocityY;
        // Integer.MAX_VALUE means "not started yet", so the first run caps the starting speed at
        // ±2000.
        mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            if (Math.abs(mFirstVelocityY) > 2000.0f) {
                mCurrentVelocityY = mFirstVelocityY > 0 ? 2000.0f : -2000.0f;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }
        // 速度足够小时，结束惯性滚动
        if (Math.abs(mCurrentVelocityY) >= 0f && Math.abs(mCurrentVelocityY) <= 20f) {
            mWheelView.cancelFuture();
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // For example, a velocity of 1500 gives a dy of 15, so totalScrollY drops by 15.
        int dy = (int) (mCurrentVelocityY / 100.0f);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);

        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = -mWheelView.getInitPosition() * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;

            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }

            // Reaching an edge pins the offset there and sets the velocity to ±40; the decay below
            // turns that into 20, which ends the fling on the next tick.
            if (mWheelView.getTotalScrollY() <= top) {
                mCurrentVelocityY = 40f;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40f;
            }
        }
        if (mCurrentVelocityY < 0.0f) {
            mCurrentVelocityY += 20f;
        } else {
            mCurrentVelocityY -= 20f;
        }
        mWheelView.getHandler().sendEmptyMessage(1000);
    }

}
