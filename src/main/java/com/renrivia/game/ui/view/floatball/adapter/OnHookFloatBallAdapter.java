/*
 * Sets up and builds the floating ball shown while on hook. config creates a FloatBallCfg anchored
 * right-centre, shifted down 50dp and never half-hidden. adapter inflates a
 * StreamOnHookFloatBallView into the container, sets its logo and hides its close icon. initData
 * then writes a label into that view, so adapter must run before initData.
 */
package com.renrivia.game.ui.view.floatball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.view.StreamOnHookFloatBallView;
import com.renrivia.game.ui.view.floatball.ball.FloatBallCfg;

import java.text.MessageFormat;

import org.zalrilor.lib.util.DensityUtil;

/**
 * 挂机浮球
 */
public class OnHookFloatBallAdapter implements FloatBallAdapter {

    private FloatBallCfg floatBallCfg;
    private StreamOnHookFloatBallView floatBallView;

    public OnHookFloatBallAdapter() {
    }

    @Override
    public void config(Context context) {
        floatBallCfg = new FloatBallCfg();
        floatBallCfg.mGravity = FloatBallCfg.Gravity.RIGHT_CENTER;
        // 50 is in dp and is converted to pixels for this device's density, so the offset keeps
        // the same physical size on every screen.
        floatBallCfg.mOffsetY = DensityUtil.dp2px(50, context);
        floatBallCfg.mHideHalfLater = false;
    }

    @Override
    public void setAnimationStateCallback(boolean isContainerAnimationComplete, IAnimationStateCallback animationStateCallback) {

    }

    @Override
    public int getPadding() {
        return 0;
    }

    @Override
    public FloatBallCfg getConfig() {
        return floatBallCfg;
    }

    @Override
    public void adapter(ViewGroup container) {
        // Inflated without a parent and attached explicitly below, so calling adapter again builds
        // a fresh view and replaces the field.
        floatBallView = (StreamOnHookFloatBallView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_waiting_float_ball, null);
        ImageView mWaitingFloatLogoIV = floatBallView.findViewById(R.id.waiting_float_loge_iv);
        mWaitingFloatLogoIV.setImageResource(R.mipmap.ic_floatball_onhok);
        floatBallView.findViewById(R.id.waiting_float_close_iv).setVisibility(View.GONE);
        // Clearing first keeps the container holding only this ball, even when adapter is called
        // more than once.
        container.removeAllViews();
        container.addView(floatBallView);
    }

    @Override
    public void onViewClick(View view) {

    }

    /**
     *
     * @param args  0-挂机时长
     */
    @Override
    public void initData(Object... args) {
        if (args != null && args.length > 0) {
            // The first argument must be a String or this cast throws; for example "12" produces
            // the label "挂机-12".
            String onHookId = (String) args[0];
            floatBallView.setWaitingPersonNumber(MessageFormat.format("挂机-{0}", onHookId), true);
        }
    }
}
