/*
 * Fragment dialog that shows the microphone and storage layout set in the constructor, and cannot
 * be closed with the back key.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseFragmentDialog;

public class MicandReadWriteDialog extends BaseFragmentDialog {
    @Override
    protected void initView() {
        super.initView();
    }

    public MicandReadWriteDialog() {
        mLayoutId = R.layout.dialog_mic_and_reading_writing;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never reaches BaseFragmentDialog. All other
        // keys go through the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKey(dialog, keyCode, event);
    }
}
