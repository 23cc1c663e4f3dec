/*
 * Shows a dialog that cannot be cancelled by touching outside it, where the user types an
 * invitation code. DialogFactory builds it with a "取消" button and a "确定" button. The confirm
 * button starts disabled and half transparent, and each text change from the edit field enables it
 * only while the text is non-empty. Confirming passes the typed text to the caller's
 * RequestCallback and leaves the dialog open. Cancelling dismisses it.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.ui.view.edittext.ChangeEditText;
import com.renrivia.game.ui.view.edittext.TextAfterChangeCallback;

import org.zalrilor.lib.R;

public class InvitationCodeDialog extends CusViewDialog implements TextAfterChangeCallback {
    private ChangeEditText editText;


    private View confirm;

    private RequestCallback requestCallback;

    public void setRequestCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    public InvitationCodeDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public InvitationCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setBuilder(Builder builder) {
        builder.autoCancel(false);
        builder.setLayoutId(com.renrivia.game.R.layout.dialog_invitation_code);
        // The confirm branch never dismisses, so the dialog stays open after a confirm until the
        // caller closes it. The callback is skipped when no RequestCallback has been set, or when
        // onCreate has not yet looked up the edit field.
        Builder builder1 = DialogFactory.createBuilder(builder, -1, "邀请口令", "输入邀请口令，即可获得时长哦~", "取消", "确定", new DialogConfirmCallback() {
            @Override
            public void confirmCallback(boolean isConfirm, int position) {
                if (isConfirm) {
                    if (requestCallback != null && editText != null) {
                        requestCallback.callback(editText.getTextStr());
                    }
                } else {
                    dismiss();
                }
            }
        });
        builder1.interceptOnKeydown(false);
        super.setBuilder(builder1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editText = findViewById(com.renrivia.game.R.id.dialog_edit);
        confirm = findViewById(com.renrivia.game.R.id.dialog_confirm);


        // Starts disabled, so nothing can be confirmed before the first text change reports a
        // non-empty string.
        changeConfirmState(false);
        editText.setTextChangeCallback(this);
        editText.requestFocus();
    }

    @Override
    public void afterTextChanged(ChangeEditText editText, String str) {
        // For example, deleting the last character gives "" and length 0, so the button is
        // disabled at alpha 0.5. Typing "A" gives length 1, so it is enabled at alpha 1.
        changeConfirmState(str.length() > 0);
    }

    public void changeConfirmState(boolean isState) {
        // The confirm view is null until onCreate has looked it up, and in that case the call
        // changes nothing.
        if (confirm != null) {
            confirm.setEnabled(isState);
            confirm.setAlpha(isState ? 1 : 0.5f);
        }
    }

    public interface RequestCallback {
        void callback(String text);
    }
}
