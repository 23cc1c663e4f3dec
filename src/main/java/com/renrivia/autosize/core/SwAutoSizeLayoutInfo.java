/*
 * Holds the scaling state for one child and applies it to its LayoutParams. checkParams must run
 * first: it fixes the target size and turns each requested axis's pixel size into a fraction of
 * the design size. It also switches off any axis without a positive size. fillParams then sets the
 * width or height to target times fraction, and fillMarginParams also rescales margins and
 * padding. The same object stays on a child's LayoutParams across measure passes, so getScale maps
 * an already scaled size back to design pixels and repeated passes give the same result.
 */
package com.renrivia.autosize.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

public class SwAutoSizeLayoutInfo {
    private ViewGroup.LayoutParams mOrgLayoutParams;
    /**
     * Applied to the base-direction attribute in SwAutoSizeHelper.getLayoutInfo to choose the
     * scaled axes.
     */
    public int TARGET_MASK = 3;
    /**
     * Pixel sizes the scales are multiplied by; -1 on both means the host size is used.
     */
    public int mTargetWidth;
    public int mTargetHeight;
    public boolean isBaseWidth = false;
    public boolean isBaseHeight = false;
    public boolean ignoreMargin = false;
    /**
     * -1 until the first successful checkParams; getScale reads it to tell a first pass from a
     * repeat.
     */
    public float mScaleWidth = -1f;
    public float mScaleHeight = -1f;


    private SwAutoSizeLayoutInfo() {

    }

    public static SwAutoSizeLayoutInfo getInstance(){
        return new SwAutoSizeLayoutInfo();
    }

    public boolean checkParams(float density, ViewGroup.LayoutParams lp) {
        return checkParams(density, lp, -1, -1);
    }

    public boolean checkParams(float density, ViewGroup.LayoutParams lp, int hostWidth, int hostHeight) {
        // Once the host size replaces them the targets are no longer -1, so later passes keep the
        // first host size.
        if (mTargetHeight == -1 && mTargetWidth == -1) {
            mTargetWidth = hostWidth;
            mTargetHeight = hostHeight;
        }
        // Still -1 only when the caller passed -1 host sizes, as the two-argument overload does.
        if (mTargetWidth == -1 && mTargetHeight == -1) {
            return false;
        }
        if (isBaseWidth) {
            float scale = getScale(true, density, lp.width);
            if (scale != -1f) {
                mScaleWidth = scale;
            } else {
                // An axis that is MATCH_PARENT, WRAP_CONTENT or zero is switched off for this pass
                // and all later ones.
                isBaseWidth = false;
            }
        }
        if (isBaseHeight) {
            float scale = getScale(false, density, lp.height);
            if (scale != -1f) {
                mScaleHeight = scale;
            } else {
                isBaseHeight = false;
            }
        }
        return isBaseWidth || isBaseHeight;
    }

    /**
     * 调整MarginParam
     */
    public void fillMarginParams(View view, ViewGroup.MarginLayoutParams param) {
        fillParams(view, param);
        if(ignoreMargin){
            return;
        }
        // Padding is read from the view and written back with setPadding, so it is scaled along
        // with the margins.
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int top = view.getPaddingTop();
        int bottom = view.getPaddingBottom();
        // Zero and negative values are kept, and positive ones are multiplied by the axis
        // fraction: a 30 px left margin with mScaleWidth 0.5 becomes 15.
        if(isBaseWidth){
            if(param.leftMargin > 0){
                param.leftMargin = Math.round(mScaleWidth * param.leftMargin);
            }
            if(param.rightMargin > 0){
                param.rightMargin = Math.round(mScaleWidth * param.rightMargin);
            }
            if(left > 0){
                left = Math.round(mScaleWidth * left);
            }
            if(right > 0){
                right = Math.round(mScaleWidth * right);
            }
        }
        if(isBaseHeight){
            if(param.topMargin > 0){
                param.topMargin = Math.round(mScaleHeight * param.topMargin);
            }
            if(param.bottomMargin > 0){
                param.bottomMargin = Math.round(mScaleHeight * param.bottomMargin);
            }
            if(top > 0){
                top = Math.round(mScaleHeight * top);
            }
            if(bottom > 0){
                bottom = Math.round(mScaleHeight * bottom);
            }
        }
        view.setPadding(left, top, right, bottom);
    }

    /**
     * 调整Param
     */
    public void fillParams(View view, ViewGroup.LayoutParams param) {
        if (isBaseWidth) {
            // Adding 0.5 before the cast rounds to the nearest pixel: a 1440 target and a 0.5
            // scale give 720.
            param.width = (int) (mTargetWidth * mScaleWidth + 0.5f);
        }
        if (isBaseHeight) {
            Log.e("AutoSizeDebug", "SwAutoSizeLayoutInfo.fillParams. orgWidth  "+ param.height);
            param.height = (int) (mTargetHeight * mScaleHeight + 0.5f);
            Log.e("AutoSizeDebug", "SwAutoSizeLayoutInfo.fillParams.  newWidth  "+ param.height);
        }
    }

    private float getScale(boolean isBaseWidth, float density, int value) {
        if (value > 0) {
            // Design size in device pixels: 360 dp at density 3.0 is 1080. When the target is
            // landscape, the 640 dp side is used instead.
            if (isBaseWidth) {
                float designValue = SwAutoSizeHelper.DESIGN_WIDTH;
                if (mScreenIsLandscape()) {
                    designValue = SwAutoSizeHelper.DESIGN_HEIGHT;
                }
                designValue = designValue * density;

                // On a repeat pass the value is the width set last time, so it is mapped back. 720
                // px against a 1440 px target gives 720 * 1080 / 1440 = 540, and the fraction
                // stays 540 / 1080 = 0.5.
                if (mScaleWidth != -1f) {
                    value = Math.round(value * designValue / mTargetWidth);
                }
                return value * 1.0f / designValue;
            } else {
                float designValue = SwAutoSizeHelper.DESIGN_HEIGHT;
                if (mScreenIsLandscape()) {
                    designValue = SwAutoSizeHelper.DESIGN_WIDTH;
                }
                designValue = designValue * density;

                if (mScaleHeight != -1f) {
                    value = Math.round(value * designValue / mTargetHeight);
                }
                return value * 1.0f / designValue;
            }
        }
        // -1 marks a size that is not positive, and checkParams then switches the axis off.
        return -1f;
    }

    private float getScaleFloat(float data) {
        return new BigDecimal(data).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * A square target counts as portrait.
     */
    private boolean mScreenIsLandscape() {
        return mTargetWidth > mTargetHeight;
    }

    /**
     * Reports the targets and flags but not the scale fractions.
     */
    @Override
    public String toString() {
        return "SwAutoSizeLayoutInfo{" +
                "mTargetWidth=" + mTargetWidth +
                ", mTargetHeight=" + mTargetHeight +
                ", isBaseWidth=" + isBaseWidth +
                ", isBaseHeight=" + isBaseHeight +
                ", ignoreMargin=" + ignoreMargin +
                '}';
    }
}
