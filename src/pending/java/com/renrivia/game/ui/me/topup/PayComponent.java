/*
 * Payment-method picker for one goods item. It shows the item's terms or notice text and tracks
 * which radio button is chosen in payMode (1 for the Alipay button, 2 for the WeChat Pay button).
 * onFinishInflate binds the views first, and selectDefaultPay must run before payMode is read,
 * since it sets the default and attaches the listeners.
 */
package com.renrivia.game.ui.me.topup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renrivia.game.R;
import com.renrivia.game.bean.GoodsBean;

import common.lib.app.stats.StatsReporter;

import java.text.MessageFormat;

/**
 * @description: 支付方式选择
 */
public class PayComponent extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    public TextView termView;
    public TextView detailView;
    public RadioButton alipayButton;
    public RadioButton wechatPayButton;
    /**
     * Null until selectDefaultPay or a checked change sets it.
     */
    public Integer payMode;

    public PayComponent(Context context) {
        super(context);
    }

    public PayComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PayComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns paragraph markup into lines. Example: "<p>A</p><p>B</p>" becomes "A=B=", splits into
     * ["A","B"] and yields "A\nB\n". Any literal '=' in the text also starts a new line. On an
     * exception the input comes back unchanged.
     */
    public String formatNotice(String input) {
        try {
            String result = input.replace("<p>", "");
            result = result.replace("</p>", "=");
            String[] list = result.split("=");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.length; i++) {
                builder.append(list[i]);
                builder.append("\n");
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }

    public Integer getPayMode() {
        return payMode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts. The unchecked partner's event is ignored, so each
        // switch sets the mode and reports one stats event.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.alipay:
                    payMode = 1;
                    StatsReporter.report(StatsReporter.Events.Pay.ALIPAY);
                    break;
                case R.id.wechatPay:
                    payMode = 2;
                    StatsReporter.report(StatsReporter.Events.Pay.WECHAT_PAY);
                    break;
                default:
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        termView = findViewById(R.id.term);
        detailView = findViewById(R.id.detail);
        alipayButton = findViewById(R.id.alipay);
        wechatPayButton = findViewById(R.id.wechatPay);
    }

    public void setDetail(GoodsBean bean) {
        String notice = bean.getNoticeLongTxt();
        // An empty notice falls back to text built from the bean's fields with the term line
        // shown. Otherwise the notice replaces it and the term line is hidden.
        if (TextUtils.isEmpty(notice)) {
            termView.setVisibility(VISIBLE);
            // Card type 1 shows daily hours from giftTime. Any other type shows minutes from
            // unitTime.
            if (1 == bean.getCardType()) {
                detailView.setText(MessageFormat.format("每天可获得付费时长{0}小时", bean.getGiftTime()));
            } else {
                detailView.setText(MessageFormat.format("可在付费专区使用付费时长{0}分钟", bean.getUnitTime()));
            }
            termView.setText(MessageFormat.format("有效期{0}天", bean.getValidDay()));
        } else {
            //说明文本以<p>段落</p>分段，转换为逐行显示
            termView.setVisibility(GONE);
            notice = notice.trim();
            detailView.setText(formatNotice(notice));
        }
    }

    public void selectDefaultPay() {
        // The button is checked before the listeners are attached, so this default choice sets
        // payMode directly and reports no stats event.
        alipayButton.setChecked(true);
        payMode = 1;
        alipayButton.setOnCheckedChangeListener(this);
        wechatPayButton.setOnCheckedChangeListener(this);
    }
}
