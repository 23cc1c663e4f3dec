package com.renrivia.game.ui.view.floatball.ball;

import android.graphics.drawable.Drawable;

/**
 * Look and placement of a floating ball: size, icon, start corner and offsets, and how it behaves
 * after a drag (snap to the edge, half-hide, run the adapter's collapse animation).
 */
public class FloatBallCfg {
    public Drawable mIcon;
    public int mSize;
    public Gravity mGravity = Gravity.LEFT_CENTER;
    public int mOffsetX = 0;
    public int mOffsetY = 0;
    /**
     * Slides half of the ball off the screen edge a while after it was last touched.
     */
    public boolean mHideHalfLater = true;
    /**
     * Asks the adapter to collapse its content a while after it was last touched.
     */
    public boolean mNeedRunRecoveryAnimation = false;
    private boolean mNeedMoveToEdgeWhenUp = true;

    public FloatBallCfg() {
    }

    public FloatBallCfg(int size, Drawable icon) {
        this(size, icon, Gravity.LEFT_CENTER, 0);
    }

    public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
        this(size, icon, gravity, 0);
    }

    public FloatBallCfg(int size, Drawable icon, Gravity gravity, int offsetY) {
        mSize = size;
        mIcon = icon;
        mGravity = gravity;
        mOffsetY = offsetY;
    }

    public void setOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        mOffsetY = offsetY;
    }

    public void setHideHalfLater(boolean hideHalfLater) {
        mHideHalfLater = hideHalfLater;
    }

    public boolean isNeedMoveToEdgeWhenUp() {
        return mNeedMoveToEdgeWhenUp;
    }

    public void setNeedMoveToEdgeWhenUp(boolean needMoveToEdgeWhenUp) {
        mNeedMoveToEdgeWhenUp = needMoveToEdgeWhenUp;
    }

    public enum Gravity {
        LEFT_TOP(android.view.Gravity.LEFT | android.view.Gravity.TOP),
        LEFT_CENTER(android.view.Gravity.LEFT | android.view.Gravity.CENTER),
        LEFT_BOTTOM(android.view.Gravity.LEFT | android.view.Gravity.BOTTOM),
        RIGHT_TOP(android.view.Gravity.RIGHT | android.view.Gravity.TOP),
        RIGHT_CENTER(android.view.Gravity.RIGHT | android.view.Gravity.CENTER),
        RIGHT_BOTTOM(android.view.Gravity.RIGHT | android.view.Gravity.BOTTOM);

        final int mValue;

        Gravity(int value) {
            mValue = value;
        }

        public int getGravity() {
            return mValue;
        }

        public boolean isLeft() {
            return (mValue & android.view.Gravity.LEFT) == android.view.Gravity.LEFT;
        }
    }
}
