/*
 * Builds the waiting-queue floating ball and updates it from queue status. config anchors it
 * right-centre with no offset and no half-hiding, and adapter inflates a
 * StreamWaitingFloatBallView into the container. setMainData and setServiceName update that view,
 * and calls made before adapter are ignored. The status string "running" switches the ball to its
 * ready state and sets a flag that isReadyEnterPc reports.
 */
package com.renrivia.game.ui.view.floatball.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.view.StreamWaitingFloatBallView;
import com.renrivia.game.ui.view.floatball.ball.FloatBallCfg;
import com.renrivia.game.util.LogUtils;

/**
 * 等待界面浮球
 */
public class WaitingFloatBallAdapter implements FloatBallAdapter {

    private FloatBallCfg floatBallCfg;
    private StreamWaitingFloatBallView floatBallView;
    /**
     * Set only by setMainData on "running" and never reset here, so once true it stays true for
     * this adapter instance.
     */
    private boolean mReadyEnterPc = false;


    public WaitingFloatBallAdapter() {
    }

    @Override
    public void config(Context context) {
        floatBallCfg = new FloatBallCfg();
        floatBallCfg.mGravity = FloatBallCfg.Gravity.RIGHT_CENTER;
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
        floatBallView = (StreamWaitingFloatBallView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_waiting_float_new_ball, null);
        // Clearing first leaves this ball as the container's only child.
        container.removeAllViews();
        container.addView(floatBallView);
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void initData(Object... args) {

    }

    public void setMainData(String number) {
        LogUtils.LOGW("WaitingFloatBallAdapter", "WaitingFloatBallAdapter.setMainData.number  " + number + "  floatBallView    " + floatBallView);
        // An empty or null number, or a call before adapter has run, leaves both the view and
        // mReadyEnterPc unchanged.
        if (TextUtils.isEmpty(number) || null == floatBallView) {
            return;
        }
        // For example "running" sets the flag and shows "立即进入", while "5" is passed unchanged to
        // setWaitingPersonNumber.
        if ("running".equals(number)) {
            mReadyEnterPc = true;
            floatBallView.setServiceName("立即进入", false);
            floatBallView.waitSuccess(true);
        } else {
            floatBallView.setWaitingPersonNumber(number);
        }
    }

    public void setServiceName(String serviceName) {
        // Before adapter has run there is no view, so the name is dropped rather than stored.
        if (null != floatBallView) {
            floatBallView.setServiceName(serviceName, true);
        }
    }

    public boolean isReadyEnterPc() {
        return mReadyEnterPc;
    }
}
