/*
 * Tells the user that a phone number is already bound and another must be used, with the number
 * highlighted. Callers call setPhone and then the no-argument setBuilder, which builds an
 * auto-cancelling, key-intercepting dialog from the notice layout and attaches a click filter to
 * the confirm view. onCreate formats the message with the stored phone.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

import java.text.MessageFormat;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.TextViewUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class MultiAccountNoticeDialog extends CusViewDialog {

    private String phone;

    public MultiAccountNoticeDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public MultiAccountNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBuilder() {
        Builder builder = new Builder()
                .setLayoutId(com.renrivia.game.R.layout.dialog_notice_multi_account)
                .autoCancel(true)
                .interceptOnKeydown(true)
                .setListener(com.renrivia.game.R.id.dialog_confirm, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {

                    }
                });
        setBuilder(builder);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = findViewById(com.renrivia.game.R.id.dialog_content);
        // The same phone string is both inserted at {0} by MessageFormat and passed to
        // TextViewUtil.setForeground as the text to color, using the cFFA232 color resource. The
        // pattern has no quotes or other braces, so MessageFormat changes nothing else.
        SpannableStringBuilder builder = TextViewUtil.setForeground(MessageFormat.format("对不起，{0}手机号已被绑定，请使用其他手机号进行绑定", phone), RsUtil.getColor(com.renrivia.game.R.color.cFFA232), phone);
        content.setText(builder);
    }
}
