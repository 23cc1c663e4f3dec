/*
 * Told when a float ball width animation starts, and when it ends or is cancelled.
 */
package com.renrivia.game.ui.view.floatball.adapter;

public interface IAnimationStateCallback {

    void animationStart();

    void animationEnd();
}
