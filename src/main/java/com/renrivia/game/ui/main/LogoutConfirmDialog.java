/*
 * Adds to BaseFragmentDialog only a TAG constant and a constructor that turns on
 * mInterceptOnKeyDown before the dialog is shown.
 */
package com.renrivia.game.ui.main;

import com.renrivia.game.comm.BaseFragmentDialog;

/**
 * Confirmation before logging out from a web page. Texts and the confirm action are set by the
 * caller through the BaseFragmentDialog setters; back closes nothing while it is shown.
 */
public class LogoutConfirmDialog extends BaseFragmentDialog {

    public static final String TAG = "LogoutConfirmDialog";

    public LogoutConfirmDialog() {
        mInterceptOnKeyDown = true;
    }
}
