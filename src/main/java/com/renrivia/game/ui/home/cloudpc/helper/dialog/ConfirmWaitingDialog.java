/*
 * Queue confirmation dialog that states the user's queue position and highlights that number.
 * setNumber and setClickCallback must both be called before setBuilder. The position is written
 * into the text there, and the builder is only replaced through DialogFactory when a callback is
 * set. onCreate then recolours the text that is shown.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.TextViewUtil;

public class ConfirmWaitingDialog extends CusViewDialog {
    private SpannableStringBuilder forground;
    private DialogConfirmCallback clickCallback;

    public void setNumber(String number) {
        this.number = number;
    }

    private String number;

    public ConfirmWaitingDialog(Context context) {
        super(context);
    }

    public ConfirmWaitingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmWaitingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setClickCallback(DialogConfirmCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void setBuilder(Builder builder) {
        if (null != clickCallback) {
            // number is baked into the message here, so calling setNumber later does not change
            // it.
            builder = DialogFactory.createBuilder(builder, 1, "排队确认",
                    TextUtils.concat("由于资源限制需要排队\n您当前排在第", number, "位，确定排队吗？").toString(),
                    "取消", "确定", clickCallback);
            builder.autoCancel(true);
        }
        super.setBuilder(builder);
    }

    private TextView mContentTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentTextView = findViewById(R.id.dialog_content);
        String content = mContentTextView.getText().toString();
        // Reads back the text the base onCreate put in the content view and passes the queue
        // number as the part to colour.
        changeColor(content, number);

    }

    private void changeColor(String string, String color) {
        if (null == mContentTextView) {
            return;
        }
        // The second parameter carries the queue number despite its name. The whole text, the
        // cFCA71C colour and that number go to TextViewUtil.setForeground, whose returned
        // spannable replaces the view's text.
        forground = TextViewUtil.setForeground(string, RsUtil.getColor(R.color.cFCA71C), color);
        mContentTextView.setText(forground);
    }


}
