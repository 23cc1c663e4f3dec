/*
 * A bottom dialog with a delete action and a cancel action. A delete tap runs the callback once,
 * sets canDetele to false and shows a loading label. Further taps are ignored until a caller sets
 * canDetele back to true, and setTitleDetele restores the label.
 */
package com.renrivia.game.ui.me.topup.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

import org.zalrilor.lib.R;

public class ManageRenewalDialog extends CusViewDialog {

    private Context context;
    private DeleteSpaceCallback deleteSpaceCallback;

    /**
     * Nothing in this class sets this back to true; callers must reset it to allow another delete.
     */
    public boolean canDetele = true;

    private TextView mTextView;

    public ManageRenewalDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    public void setBuilder(DeleteSpaceCallback deleteSpaceCallback) {
        Builder builder = new Builder();
        this.deleteSpaceCallback = deleteSpaceCallback;
        builder.setLayoutId(com.renrivia.game.R.layout.dialog_manage_renewal_layout)
                .autoCancel(true)
                .setGravity(Gravity.BOTTOM)
                .setListener(com.renrivia.game.R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清空操作
                        if (deleteSpaceCallback != null && canDetele) {
                            // The flag is cleared before the callback runs, so a repeat tap during
                            // the call is ignored.
                            canDetele = false;
                            setTitleLoading();
                            deleteSpaceCallback.doDelete(1);
                        }
                    }
                })
                .setListener(com.renrivia.game.R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        setCanceledOnTouchOutside(true);
        this.setBuilder(builder);
    }

    /**
     * Has no effect before onCreate, because mTextView is only assigned there.
     */
    public void setTitleLoading() {
        if (mTextView != null) {
            mTextView.setText("磁盘正在清空....");
            mTextView.setTextColor(Color.parseColor("#828594"));
        }
    }

    public void setTitleDetele() {
        if (mTextView != null) {
            mTextView.setTextColor(Color.parseColor("#F6796E"));
            mTextView.setText("清空已使用空间");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delete button also serves as the title whose text and color the setTitle methods
        // change.
        mTextView = findViewById(com.renrivia.game.R.id.tv_delete);

    }

}
