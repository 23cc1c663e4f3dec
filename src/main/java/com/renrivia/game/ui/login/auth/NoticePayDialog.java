/*
 * Builds a notice dialog from the dialog_notice_pay layout, with confirm and cancel buttons. Only
 * the confirm action comes from the caller. UserAuthHelper passes a listener that reports
 * completion to its own callback, so cancelling leaves that callback uncalled.
 */
package com.renrivia.game.ui.login.auth;

import android.content.Context;
import android.view.View;

import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class NoticePayDialog extends CusViewDialog {
    private String phone;


    public NoticePayDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public NoticePayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * With no showMe here, callers call this themselves before show, as UserAuthHelper does.
     */
    public void setBuilder(OnFilterClickListener onFilterClickListener) {
        Builder builder = new Builder()
                .setLayoutId(com.renrivia.game.R.layout.dialog_notice_pay)
                .autoCancel(true)
                .interceptOnKeydown(true)
                .setListener(com.renrivia.game.R.id.dialog_confirm, onFilterClickListener)
                .setListener(com.renrivia.game.R.id.dialog_cancel, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View view) {

                    }
                });
        setBuilder(builder);
    }


}
