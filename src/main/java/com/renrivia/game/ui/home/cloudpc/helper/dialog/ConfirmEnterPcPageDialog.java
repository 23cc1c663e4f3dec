/*
 * Confirmation dialog that offers to enter the cloud PC and shows a seconds countdown after a
 * fixed prompt. setClickCallback must run before setBuilder, because the builder is only rebuilt
 * through DialogFactory when a callback is already set. updateText then rewrites the countdown
 * once onCreate has found the content view.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;

public class ConfirmEnterPcPageDialog extends CusViewDialog {
    private String constStr = "已为您找到资源\n是否进入云电脑？ ";

    public static final int ENTER_TAG = 1;
    public static final int CANCEL_TAG = 2;

    private String constTwoStr = "取消后再运行云电脑可能需要重新排队\n确定取消吗？ ";


    private DialogConfirmCallback clickCallback;
    private TextView mContentTextView;
    private int mTag;


    public ConfirmEnterPcPageDialog(Context context) {
        super(context);
    }

    public ConfirmEnterPcPageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmEnterPcPageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setClickCallback(DialogConfirmCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void setBuilder(Builder builder) {
        if (null != clickCallback) {
            // The first text ends in 30s. With autoCancel, clicks on the cancel, close, confirm
            // and content-image ids dismiss the dialog before their listener runs.
            builder = DialogFactory.createBuilder(builder, 4, "",
                    TextUtils.concat(constStr, "30s").toString(),
                    "取消", "立即进入", clickCallback);
            builder.autoCancel(true);
        }
        super.setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentTextView = findViewById(R.id.dialog_content);
    }

    public void updateText(int i) {
        if (null == mContentTextView) {
            return;
        }
        // Before onCreate this does nothing; updateText(12) shows the prompt followed by 12s.
        mContentTextView.setText(TextUtils.concat(constStr, String.valueOf(i), "s"));
    }
}
