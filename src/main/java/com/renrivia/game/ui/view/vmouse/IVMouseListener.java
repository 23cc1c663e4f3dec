/*
 * Callback contract for a virtual mouse: button clicks carry a state and a position, and scrolls
 * carry an intensity, a position and travel distances for each direction. Separate calls report
 * the panel being entered or left and the sticky scroll wheel appearing or disappearing.
 */
package com.renrivia.game.ui.view.vmouse;

import android.view.MotionEvent;
import android.view.View;

public interface IVMouseListener {
    void onLeftClick(int state, float x, float y);

    void onMiddleClick(int state, float x, float y);

    void onRightClick(int state, float x, float y);

    /**
     * 进入
     */
    void onFolder();

    /**
     * 退出虚拟鼠标面板
     */
    void onUnFolder();

    void onBottomClick(int state, float x, float y);

    void onScrollUp(int intensity,float x,float y,float distanceX,float distanceY);

    void onScrollDown(int intensity,float x,float y,float distanceX,float distanceY);


    void onScrollLeft(int intensity,float x,float y,float distanceX,float distanceY);

    void onScrollRight(int intensity,float x,float y,float distanceX,float distanceY);


    void onScrollStickyShow();

    void onScrollStickyDismiss();


    void onMove(View v, MotionEvent event, float x, float y, VirtualMouseView virtualMouseView);
}
