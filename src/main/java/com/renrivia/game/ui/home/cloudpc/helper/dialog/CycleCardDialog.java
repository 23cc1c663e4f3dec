/*
 * Dialog anchored at the top with close, cancel and confirm buttons bound in onCreate. Cancel
 * stores the time string through SPUtil when it is set, and confirm starts a GoodsPresenter with
 * the dialog's context. Every button dismisses the dialog. setTime must be called before cancel is
 * clicked for anything to be stored.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.ui.me.topup.presenter.GoodsPresenter;
import com.renrivia.game.util.statusbar.AppStatusBarUtils;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class CycleCardDialog extends CusViewDialog {
    private String time;

    public CycleCardDialog(@NonNull Context context) {
        // Defaults to the library's transparent dialog style rather than the base style.
        super(context, R.style.dialog_transparent);
    }

    public CycleCardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CycleCardDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap outside cancels the dialog without running the cancel button's store step.
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (null != window) {
            // Set after super.onCreate, which applies the builder's gravity and the no-animation
            // style, so these top values replace them.
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(com.renrivia.game.R.style.dialogTopAnim);
            View root = window.findViewById(com.renrivia.game.R.id.time_out_root);
            AppStatusBarUtils.setImmersiveStatusBar(getContext(), window, root);
        }
        findViewById(com.renrivia.game.R.id.time_out_close).setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                dismiss();
            }
        });
        findViewById(com.renrivia.game.R.id.time_out_cancel).setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (!TextUtils.isEmpty(time)) {
                    // The time string is both key and value; a null or empty time stores nothing.
                    SPUtil.put(time,time);
                }
                dismiss();
            }
        });

        findViewById(com.renrivia.game.R.id.time_out_confirm).setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                GoodsPresenter goodsPresenter = new GoodsPresenter();
                goodsPresenter.start(getContext());
                dismiss();
            }
        });
    }
}
