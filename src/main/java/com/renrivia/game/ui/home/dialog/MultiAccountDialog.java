/*
 * Explains the account merge and, through its button, starts MultiAccountPresenter with the
 * accounts given to setData. The no-argument setBuilder sets the layout with auto-cancel and key
 * interception. onCreate highlights a fixed sentence in the layout text and wires the button. Each
 * time the dialog is shown, a five-second countdown rewrites the button label every second, then
 * sets the final label and enables the button. onDetachedFromWindow cancels a running timer.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.bean.AccountBean;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.presenter.accounts.MultiAccountPresenter;

import java.text.MessageFormat;
import java.util.List;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.TextViewUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class MultiAccountDialog extends CusViewDialog {
    private TextView mBtn;
    private CountDownTimer countDownTimer;

    private List<AccountBean> data;


    public MultiAccountDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public void setData(List<AccountBean> data) {
        this.data = data;
    }

    public void setBuilder() {
        Builder builder = new Builder();
        builder.setLayoutId(com.renrivia.game.R.layout.dialog_account);
        builder.autoCancel(true);
        builder.interceptOnKeydown(true);
        setBuilder(builder);

    }

    @Override
    public void setBuilder(Builder builder) {
        super.setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = findViewById(com.renrivia.game.R.id.a_content);
        mBtn = findViewById(com.renrivia.game.R.id.a_btn);
        String text = content.getText().toString();
        // Highlighting is applied only when the layout supplies non-empty text.
        if (!TextUtils.isEmpty(text)) {
            content.setText(TextViewUtil.setForeground(text, Color.parseColor("#FF9840"), "7月6日我们会将您手机下的其他微信号内所有时长库存合并至您选择的登录微信账号中。"));
        }
        // The timer starts on show rather than in onCreate, so the countdown runs from when the
        // dialog becomes visible, and each show starts a new timer.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                countDown();
            }
        });
        mBtn.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                // If setData was never called, the click does nothing and the dialog stays open.
                if (data != null) {
                    MultiAccountPresenter presenter = new MultiAccountPresenter(data);
                    presenter.start(getContext());
                    dismiss();
                }
            }
        });
    }

    private void countDown() {
        // Total 5000 ms with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so the +1 keeps the label above 0 while time
                // remains. For example, 4990 ms gives 4990 / 1000 = 4, plus 1 = 5, which shows "(
                // 5s )".
                mBtn.setText(MessageFormat.format("选择微信账号 ( {0}s )", millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                // The button is enabled only here, after the countdown completes.
                mBtn.setEnabled(true);
                mBtn.setText("选择微信账号");
                countDownTimer.cancel();
            }
        }.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the timer after cancelling makes a second detach a no-op. countDown assigns a
        // new timer on the next show.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
