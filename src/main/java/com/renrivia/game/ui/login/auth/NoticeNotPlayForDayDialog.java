/*
 * Builds and shows a notice dialog from the dialog_not_play_day layout, with a click listener
 * bound to its confirm button. showMe is the entry point: it creates the dialog with the
 * base_dialog style, hands the layout, the builder options and the listener to the parent class
 * through setBuilder, and then shows it.
 */
package com.renrivia.game.ui.login.auth;

import android.content.Context;
import android.view.View;

import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class NoticeNotPlayForDayDialog extends CusViewDialog {
    private String phone;


    public NoticeNotPlayForDayDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public void setBuilder() {
        Builder builder = new Builder()
                .setLayoutId(com.renrivia.game.R.layout.dialog_not_play_day)
                .autoCancel(true)
                .interceptOnKeydown(true)
                .setListener(com.renrivia.game.R.id.dialog_confirm, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View view) {

                    }
                });
        setBuilder(builder);
    }

    /**
     * Calls setBuilder before show, so the layout and listener are already handed to the parent
     * when the dialog is displayed.
     */
    public static void showMe(Context context){
        NoticeNotPlayForDayDialog dialog = new NoticeNotPlayForDayDialog(context);
        dialog.setBuilder();
        dialog.show();
    }
}
