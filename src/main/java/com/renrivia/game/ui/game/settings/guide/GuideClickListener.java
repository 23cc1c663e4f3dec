/*
 * Callback that reports a click as a single integer code.
 */
package com.renrivia.game.ui.game.settings.guide;

public interface GuideClickListener {
    void onClick(int code);
}
