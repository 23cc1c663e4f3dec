/*
 * Hook that lets a dialog hand its key presses to another object.
 */
package com.renrivia.game.ui.me.material.dialog;

import android.view.KeyEvent;

/**
 * Replaces a dialog's own key handling; return true to consume the key.
 */
public interface DialogOnKeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
