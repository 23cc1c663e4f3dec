/*
 * Asks the user to confirm which WeChat account a phone number's balances will be merged into,
 * with the account's nickname and mobile highlighted in the message. Callers set the AccountBean
 * and the confirm callback, then call the no-argument setBuilder, which loads the highlight color
 * and builds a "再想想看"/"确认选择" dialog through DialogFactory. onCreate then formats the message from
 * the bean and restyles the buttons, the content and the title. onCreate reads the bean without a
 * null check, so it must be set before the dialog is created.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.renrivia.game.bean.AccountBean;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;

import java.text.MessageFormat;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.RsUtil;

public class MergeAccountDialog extends CusViewDialog {

    private AccountBean bean;

    private DialogConfirmCallback dialogConfirmCallback;

    private int mSelectedColor;

    public MergeAccountDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public MergeAccountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setBean(AccountBean bean) {
        this.bean = bean;
    }

    public void setDialogConfirmCallback(DialogConfirmCallback dialogConfirmCallback) {
        this.dialogConfirmCallback = dialogConfirmCallback;
    }

    /**
     * mSelectedColor is loaded only here. If onCreate runs without this method having run first,
     * the spans use the int default 0.
     */
    public void setBuilder() {
        mSelectedColor = RsUtil.getColor(com.renrivia.game.R.color.cFFA232);
        Builder builder = DialogFactory.createBuilder(null, 20, "提示", "", "再想想看", "确认选择", dialogConfirmCallback);
        builder.autoCancel(true);
        setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView dialog_cancel = findViewById(com.renrivia.game.R.id.dialog_cancel);
        TextView title = findViewById(com.renrivia.game.R.id.dialog_title);
        TextView confirm = findViewById(com.renrivia.game.R.id.dialog_confirm);
        TextView content = findViewById(com.renrivia.game.R.id.dialog_content);
        // The pattern places the nickname at {0} and {3} and the mobile at {1} and {2}. The inner
        // setForeground colors both nickname copies, and the outer call colors both mobile copies
        // on that result.
        SpannableStringBuilder message = setForeground(setForeground(MessageFormat.format("请确认微信：{0}为手机{1}的绑定微信账号。\n\n7月6日，系统会将已绑定{2}的其他账号余额合并至{3}账号内",
                bean.getNickName(), bean.getMobile(), bean.getMobile(), bean.getNickName()), mSelectedColor, bean.getNickName()), mSelectedColor, bean.getMobile());
        // Only the cancel view is checked. If the layout has no cancel view, none of the restyling
        // runs and the content keeps its layout text.
        if (dialog_cancel != null) {
            dialog_cancel.setTextColor(RsUtil.getColor(com.renrivia.game.R.color.txt_3));
            confirm.setTextColor(RsUtil.getColor(com.renrivia.game.R.color.txt_3));
            content.setGravity(Gravity.LEFT);
            content.setText(message);
            content.setLineSpacing(DensityUtil.dp2px(3), 1f);
            title.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Wraps the plain string in a SpannableStringBuilder so the overload below can add spans to
     * it.
     */
    public SpannableStringBuilder setForeground(String text, int color, String mStr) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        return setForeground(ssb, color, mStr);
    }

    /**
     * Colors only the first and the last occurrence of mStr, and does so on a copy, so the ssb
     * passed in keeps no new spans. For example, in "a-b-a" with mStr "a", indexes 0 and 4 are
     * colored. With a single occurrence, both spans cover the same range. With three or more, the
     * middle ones stay uncolored.
     */
    public SpannableStringBuilder setForeground(SpannableStringBuilder ssb, int color, String mStr) {
        SpannableStringBuilder res = new SpannableStringBuilder(ssb);
        int firstindex = ssb.toString().indexOf(mStr);
        int indexof = ssb.toString().lastIndexOf(mStr);
        // SPAN_EXCLUSIVE_INCLUSIVE also colors text inserted right at the end of the span.
        res.setSpan(new ForegroundColorSpan(color), firstindex, firstindex + mStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (indexof >= 0) {
            res.setSpan(new ForegroundColorSpan(color), indexof, indexof + mStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return res;
    }
}
