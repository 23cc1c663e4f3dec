/*
 * Builds and shows a notice dialog from the dialog_not_play_period layout, with a click listener
 * on its confirm button. UserAuthHelper opens it through showMe when a minor's status check
 * reports that play is not allowed today or in the current period. The helper's caller gets no
 * callback on that path.
 */
package com.renrivia.game.ui.login.auth;

import android.content.Context;
import android.view.View;

import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class NoticeNotPlayForPeriodDialog extends CusViewDialog {
    private String phone;

    public NoticeNotPlayForPeriodDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    /**
     * Lets a caller pick a theme other than base_dialog; showMe always uses the one-argument
     * constructor.
     */
    public NoticeNotPlayForPeriodDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public void setBuilder() {
        Builder builder = new Builder()
                .setLayoutId(com.renrivia.game.R.layout.dialog_not_play_period)
                .autoCancel(true)
                .interceptOnKeydown(true)
                .setListener(com.renrivia.game.R.id.dialog_confirm, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View view) {

                    }
                });
        setBuilder(builder);
    }

    public static void showMe(Context context) {
        NoticeNotPlayForPeriodDialog dialog = new NoticeNotPlayForPeriodDialog(context);
        dialog.setBuilder();
        dialog.show();
    }
}
