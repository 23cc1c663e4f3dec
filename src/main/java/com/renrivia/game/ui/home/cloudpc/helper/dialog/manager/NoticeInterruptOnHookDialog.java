/*
 * A dialog telling the user that on-hook mode was interrupted, with a message text and a single
 * callback. Its confirm and exit buttons share one click listener that reports (true, -1). The
 * listener reads the callback field when clicked, so setConfirmClickCallback may be called before
 * or after setBuilder.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog.manager;

import android.content.Context;
import android.view.View;

import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class NoticeInterruptOnHookDialog extends CusViewDialog {
    private DialogConfirmCallback mConfirmCallback;

    public NoticeInterruptOnHookDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public void setConfirmClickCallback(DialogConfirmCallback mConfirmCallback){
        this.mConfirmCallback = mConfirmCallback;
    }

    /**
     * Builds the dialog_interrupt_onhook layout, which closes when tapped outside and intercepts
     * key events, with info as the content text. It then hands the builder to
     * CusViewDialog.setBuilder.
     */
    public void setBuilder(String info) {
        OnFilterClickListener listener = new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                // With no callback set, both buttons do nothing through this listener.
                if (mConfirmCallback != null)
                    mConfirmCallback.confirmCallback(true, -1);
            }
        };
        Builder builder = new Builder().setLayoutId(com.renrivia.game.R.layout.dialog_interrupt_onhook)
                .autoCancel(true)
                .interceptOnKeydown(true)
                .setListener(com.renrivia.game.R.id.dialog_confirm, listener)
                .setListener(com.renrivia.game.R.id.dialog_exit, listener);

        builder.initTextView(com.renrivia.game.R.id.dialog_content,info);
        setBuilder(builder);
    }
}
