/*
 * Drives an in-game float ball inflated from a layout: a delay circle coloured green, yellow or
 * red by the delay value, and a panel with a frame rate and a rate label. The panel can slide
 * between 10px and its measured width. adapter captures the views and waits for the first layout
 * with a nonzero width, storing it in mRootWidth, and until then setAnimationStateCallback does
 * nothing. config must run first to set the colours, and the setters need adapter to have found
 * their views.
 */
package com.renrivia.game.ui.view.floatball.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.view.floatball.ball.FloatBallCfg;

import java.text.MessageFormat;

import org.zalrilor.lib.util.DensityUtil;

public class NewGameFloatBallAdapter implements FloatBallAdapter {
    private FloatBallCfg floatBallCfg;
    private View mRootBgV, mCircleBgV;
    private TextView mDelayMsTv, mFpsTv, mNetSpeed;
    //红黄绿是判断延迟用到的颜色
    private int GREEN_COLOR, YELLOW_COLOR, RED_COLOR;
    //十几或几十毫秒
    private static final int GREEN_LIMIT = 40;
    private static final int YELLOW_LIMIT = 300;
    private static final int RED_LIMIT = 51;
    /**
     * Holds the last colour applied. -1 is white as an ARGB int and differs from all three
     * colours, so the first delay always paints the circle.
     */
    private int mPreLimit = -1;
    private int mRootWidth;
    private GradientDrawable gradientDrawable;

    @Override
    public void config(Context context) {
        // A 33dp ball anchored at the left top with no icon, shifted 10dp on x, never half-hidden,
        // running the recovery animation and staying where it is released instead of moving to an
        // edge.
        int size = DensityUtil.dp2px(33, context);
        int defaultMargin = DensityUtil.dp2px(26, context);
        floatBallCfg = new FloatBallCfg(size, null, FloatBallCfg.Gravity.LEFT_TOP, defaultMargin);
        //偏差
        floatBallCfg.setOffsetX(DensityUtil.dp2px(10, context));
        //游戏内不需要半隐藏
        floatBallCfg.mHideHalfLater = false;
        floatBallCfg.mNeedRunRecoveryAnimation = true;
        floatBallCfg.setNeedMoveToEdgeWhenUp(false);
        GREEN_COLOR = Color.parseColor("#31C080");
        YELLOW_COLOR = Color.parseColor("#F5B439");
        RED_COLOR = Color.parseColor("#FF4933");
    }

    @Override
    public FloatBallCfg getConfig() {
        return floatBallCfg;
    }

    @Override
    public void adapter(ViewGroup ballRoot) {
        Context context = ballRoot.getContext();
        View rootV = LayoutInflater.from(context).inflate(R.layout.layout_game_float_ball, null);
        SettingControl.getInstance().attachFloatBall((ViewGroup) rootV);
        // Clearing old children lets adapter be called again without stacking a second copy of the
        // layout.
        if (ballRoot.getChildCount() != 0) {
            ballRoot.removeAllViews();
        }
        mDelayMsTv = rootV.findViewById(R.id.gf_delay_text);
        mRootBgV = rootV.findViewById(R.id.gf_root_bf);
        mCircleBgV = rootV.findViewById(R.id.gf_delay_bg);
        mFpsTv = rootV.findViewById(R.id.gf_frame);
        mNetSpeed = rootV.findViewById(R.id.gf_kb);
        // The listener stays registered until a layout gives a positive width, because early
        // passes can report 0 before the panel is sized.
        mRootBgV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mRootWidth = mRootBgV.getWidth();
                if (mRootWidth > 0) {
                    mRootBgV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        ballRoot.addView(rootV);
    }

    @Override
    public void setAnimationStateCallback(boolean recovery, IAnimationStateCallback callback) {
        // Without a callback or a measured width, no animation runs and the callback is never
        // told.
        if (callback == null || mRootWidth <= 0) {
            return;
        }
        if (!recovery) {
            //除了恢复动画，其他都是展开动画
            mRootBgV.setVisibility(View.VISIBLE);
        }
        ValueAnimator valueAnimator;
        // Both directions take 150ms between 10px and the measured width; e.g. with a 180px panel,
        // recovery shrinks it from 180 to 10 and then hides it, while expansion shows it at once
        // and grows it from 10 to 180.
        if (recovery) {
            valueAnimator = ValueAnimator.ofInt(mRootWidth, 10).setDuration(150);
        } else {
            valueAnimator = ValueAnimator.ofInt(10, mRootWidth).setDuration(150);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated width into the panel's layout params, and setting
                // them triggers a new layout.
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mRootBgV.getLayoutParams();
                layoutParams.width = value;
                mRootBgV.setLayoutParams(layoutParams);

            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.animationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.animationEnd();
                if (recovery) {
                    mRootBgV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                callback.animationEnd();
                mRootBgV.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    @Override
    public void initData(Object... objects) {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public int getPadding() {
        return 0;
    }

    public void setFps(long value) {
        // Readings that arrive while the panel is collapsed are dropped, so it shows the last
        // value from before the collapse until the next reading; 60 formats as 60FPS.
        if (mRootBgV.getVisibility() == View.VISIBLE) {
            mFpsTv.setText(MessageFormat.format("{0}FPS", value));
        }
    }

    public void setKb(String value) {
        if (mRootBgV.getVisibility() == View.VISIBLE) {
            mNetSpeed.setText(value);
        }
    }

    /**
     * 设置延时
     *
     * @param rtd
     */
    public void setDelayMs(int rtd) {
        //最多显示三位数
        if (rtd > 999) {
            rtd = 999;
        }
        // Values up to 40 are green, 41 to 300 yellow and anything above 300 red; e.g. 1500 is
        // clamped to 999, shown as 999 above ms and painted red.
        int color;
        if (rtd <= GREEN_LIMIT) {
            color = GREEN_COLOR;
        } else if (rtd <= YELLOW_LIMIT) {
            color = YELLOW_COLOR;
        } else {
            color = RED_COLOR;
        }
        mDelayMsTv.setText(MessageFormat.format("{0}\nms", rtd));
        changeBgColor(color);
    }


    /**
     * 改变颜色
     *
     * @param value
     */
    private void changeBgColor(int value) {
        if (mPreLimit != value) {
            // The circle's background is fetched once and cached. If it is not a GradientDrawable
            // nothing is painted, but the colour is still recorded, so a later call with the same
            // colour is skipped.
            if (gradientDrawable == null) {
                final Drawable circleBg = mCircleBgV.getBackground();
                if (circleBg instanceof GradientDrawable) {
                    gradientDrawable = (GradientDrawable) circleBg;
                }
            }
            if (gradientDrawable != null) {
                gradientDrawable.setColor(value);
            }
            //记录当前颜色，颜色不变时不再重复设置
            mPreLimit = value;

        }
    }
}
