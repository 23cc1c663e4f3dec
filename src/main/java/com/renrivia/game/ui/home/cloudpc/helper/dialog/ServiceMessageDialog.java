/*
 * Shows a single message in a bottom dialog. create builds the layout setup with the
 * confirm-button listener, attaches it and stores the message text. onCreate then writes that text
 * into the message view, so the message has to be stored before the dialog is first shown.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renrivia.game.R;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class ServiceMessageDialog extends CusViewDialog {
    private String mMessage;
    public ServiceMessageDialog(Context context) {
        super(context, R.style.umeng_socialize_popup_dialog);
    }

    protected ServiceMessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ServiceMessageDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ServiceMessageDialog create(Context context,String message) {
        Builder builder = new Builder();
        builder.setLayoutId(R.layout.dialog_service_message);
        builder.autoCancel(true);
        builder.setGravity(Gravity.BOTTOM);
        builder.setListener(R.id.dialog_confirm, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {

            }
        });
        ServiceMessageDialog dialog = new ServiceMessageDialog(context);
        dialog.setBuilder(builder);
        dialog.setMessage(message);
        return dialog;
    }

    public void setMessage(String message) {
        // Only stores the text. The view is filled in onCreate, which runs once, so a call after
        // the first show does not change the text on screen.
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window!=null) {
             // Uses the shorter animation style, unlike the node dialog, which uses dialogAnim.
             window.setWindowAnimations(org.zalrilor.lib.R.style.dialogAnimShort);
            // The view is looked up through the window, and only when the window is non-null. With
            // no window, the message is not shown.
            TextView mTextView = window.findViewById(R.id.message_text);
            mTextView.setText(mMessage);
        }
    }
}
