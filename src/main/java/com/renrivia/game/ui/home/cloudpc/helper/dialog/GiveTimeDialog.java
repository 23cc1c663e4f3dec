/*
 * Fragment dialog that ignores the callback passed to setOnCallback and uses one that only
 * dismisses on cancel.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import com.renrivia.game.comm.BaseFragmentDialog;

public class GiveTimeDialog extends BaseFragmentDialog {
    public GiveTimeDialog() {
    }

    @Override
    public BaseFragmentDialog setOnCallback(OnCallback onCallback) {
        return super.setOnCallback(new OnCallback() {
            @Override
            public void onClickCancel() {
                GiveTimeDialog.this.dismiss();            }
        });
    }
}
