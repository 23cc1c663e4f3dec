/*
 * Contract for a floating ball's content: config builds the FloatBallCfg that getConfig returns,
 * then adapter adds views to the ball root, which afterwards receives data, clicks and animation
 * requests.
 */
package com.renrivia.game.ui.view.floatball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.ui.view.floatball.ball.FloatBallCfg;

public interface FloatBallAdapter {
    void config(Context context);
    FloatBallCfg getConfig();
    void adapter(ViewGroup ballRoot);
    void initData(Object... objects);
    void onViewClick(View view);
    int  getPadding();
    void setAnimationStateCallback(boolean needStart,IAnimationStateCallback callback);
}
