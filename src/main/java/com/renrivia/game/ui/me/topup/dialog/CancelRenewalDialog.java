/*
 * A centered confirmation dialog for cancelling a renewal. Confirm calls doDelete with "1" and
 * does not dismiss the dialog. Cancel dismisses it.
 */
package com.renrivia.game.ui.me.topup.dialog;

import android.content.Context;
import android.view.Gravity;

import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

import org.zalrilor.lib.R;

public class CancelRenewalDialog extends CusViewDialog {

    private Context context;
    private DeleteRenewCallback deleteSpaceCallback;

    public CancelRenewalDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    public void setBuilder(DeleteRenewCallback deleteSpaceCallback) {
        Builder builder = new Builder();
        this.deleteSpaceCallback = deleteSpaceCallback;
        builder.setLayoutId(com.renrivia.game.R.layout.dialog_cancel_renewal_layout)
                .autoCancel(true)
                .setGravity(Gravity.CENTER)
                .setListener(com.renrivia.game.R.id.tv_sure, v -> {
                    // With no callback set, confirm does nothing.
                    if (deleteSpaceCallback != null) {
                        deleteSpaceCallback.doDelete("1");
                    }
                })
                .setListener(com.renrivia.game.R.id.tv_cancel, v -> {
                    dismiss();
                });
        // Touching outside the dialog also closes it.
        setCanceledOnTouchOutside(true);
        this.setBuilder(builder);
    }

}
