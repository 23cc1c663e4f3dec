/*
 * Full-screen dialog for entering a name: the text field is prefilled with mContent when set,
 * given focus with the cursor at the end, and the soft keyboard is opened. On confirm, the typed
 * text goes to the callback if it is an OnSaveCallback, and then the base class handles the click.
 */
package com.renrivia.game.ui.game.keyboard.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.util.KeyboardUtil;

public class SaveKeyboardDialog extends BaseFragmentDialog {

    public SaveKeyboardDialog() {
        mLayoutId = R.layout.dialog_save_keyboard;
        mStyleId = org.zalrilor.lib.R.style.dialog_fullscreen;
    }

    @Override
    protected void initView() {
        super.initView();
        EditText content = (EditText) findViewById(R.id.dialog_content);
        content.requestFocus();
        // Puts the caret at the start for an empty field; when text is prefilled it moves to the
        // end instead.
        content.setSelection(0);
        if (mContent != null) {
            content.setText(mContent);
            content.setSelection(mContent.length());
        }
        KeyboardUtil.showKeyboard(content);
    }

    @Override
    public void onClick(View v) {
        // Any other callback type gets no onSave call, though the base onClick still runs.
        if (v.getId() == R.id.dialog_confirm && mOnCallback instanceof OnSaveCallback) {
            ((OnSaveCallback) mOnCallback).onSave(((TextView) findViewById(R.id.dialog_content)).getText().toString());
        }
        super.onClick(v);
    }

    public abstract static class OnSaveCallback extends BaseFragmentDialog.OnCallback {
        public abstract void onSave(String data);
    }

}
