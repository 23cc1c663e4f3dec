/*
 * Shows a notice dialog whose text fills in the account's mobile number and nickname, with the
 * nickname drawn in an accent colour. A confirm tap is passed on to a caller-supplied callback.
 * Call setBean and setBuilder(callback) before the dialog is created: the builder supplies the
 * layout, and onCreate reads the bean.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.bean.AccountBean;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;

import java.text.MessageFormat;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.TextViewUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class AccountFinishDialog extends CusViewDialog {
    private AccountBean bean;

    public AccountFinishDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public AccountFinishDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Must be called before the dialog is shown, because onCreate uses bean with no null check.
     */
    public void setBean(AccountBean bean) {
        this.bean = bean;
    }

    /**
     * The filter listener sends taps through mFilterClick. With a null callback, the confirm
     * button has no effect of its own here.
     */
    public void setBuilder(DialogConfirmCallback clickListener) {
        Builder builder = new Builder().setLayoutId(com.renrivia.game.R.layout.dialog_account_finish)
                .autoCancel(true)
                .interceptOnKeydown(true)
                .setListener(com.renrivia.game.R.id.dialog_confirm, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                        if (null != clickListener) {
                            // The callback always receives true and the fixed code 21.
                            clickListener.confirmCallback(true, 21);
                        }
                    }
                });
        setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = findViewById(com.renrivia.game.R.id.dialog_content);
        // MessageFormat puts the mobile number into {0} and the nickname into {1}. setForeground
        // gets the nickname again as the text to colour with cFFA232.
        tv.setText(TextViewUtil.setForeground(MessageFormat.format("7月6日，系统会将已绑定{0}的其他账户余额合并至{1}号内",
                bean.getMobile(),
                bean.getNickName()),
                RsUtil.getColor(com.renrivia.game.R.color.cFFA232),
                bean.getNickName()));
    }
}
