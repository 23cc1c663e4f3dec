/*
 * A Dialog that can swallow the first back press and that silently drops cancel and show
 * listeners, while dismiss listeners pass through unchanged.
 */
package com.renrivia.game.comm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class NoWeakDialog extends Dialog {
    private boolean mInterceptedOnKeyDown = false;

    public NoWeakDialog(Context context) {
        super(context);
    }

    public NoWeakDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NoWeakDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setIntercepterOnKeyDown(boolean is) {
        mInterceptedOnKeyDown = is;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mInterceptedOnKeyDown) {
            // Only the initial back press (repeat count 0) is swallowed; repeats while the key is
            // held, and all other keys, reach super.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registration is ignored, so no cancel listener, including one a hosting DialogFragment sets,
     * is ever attached.
     */
    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        //不要回调
    }

    @Override
    public void setOnShowListener(OnShowListener listener) {
        //不要回调
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
