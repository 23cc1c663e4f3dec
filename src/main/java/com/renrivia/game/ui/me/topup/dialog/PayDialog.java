/*
 * Shows a bottom-anchored purchase sheet for one goods item and turns the user's payment choice
 * into a call on the supplied callback. setBuilder stores the item and the callback and configures
 * the layout. onCreate binds the views, adds the agreement link and fills the views through
 * updateData. updateData can be called again later to swap the item. Renewal items hide the WeChat
 * option and charge the first-part price; other items offer WeChat too and charge the discount
 * price against the cost price. Tapping pay passes getPayModel's code, -1 and the current item to
 * the callback.
 */
package com.renrivia.game.ui.me.topup.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renrivia.game.bean.GoodsBean;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.topup.adapter.GoodsUtils;
import com.renrivia.game.ui.me.topup.pay.AppConfig;
import com.renrivia.game.ui.me.topup.pay.PayManager;
import com.renrivia.game.util.InstallUtil;
import com.renrivia.game.util.ToastUtil;

import java.text.MessageFormat;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.R;
import org.zalrilor.lib.util.TextViewUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class PayDialog extends CusViewDialog {

    private TextView goodsDesc;
    private TextView goodsPrices;
    private TextView goodsCostPrices;
    private TextView goodsName;
    private RadioButton ali;
    private RadioButton wechat;
    private TextView payAction;
    private GoodsBean mCurrentBean;
    private PayActionCallback actionCallback;

    public PayDialog(Context context) {
        super(context, R.style.base_dialog);

    }

    /**
     * Must run before the dialog is created, because onCreate binds nothing when no item has been
     * stored. The callback is kept for the pay button's listener, which checks it for null at
     * click time.
     */
    public void setBuilder(GoodsBean bean, PayActionCallback actionCallback) {
        mCurrentBean = bean;
        this.actionCallback = actionCallback;
        CusViewDialog.Builder builder = new CusViewDialog.Builder();
        builder.setLayoutId(com.renrivia.game.R.layout.dialog_pay_layout)
                .autoCancel(true)
                .setGravity(Gravity.BOTTOM)
                .setListener(com.renrivia.game.R.id.dialog_close, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                    }
                });
        setBuilder(builder);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no item, no view is bound and payAction stays null, so later updateData calls only
        // record the bean.
        if (mCurrentBean == null) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(org.zalrilor.lib.R.style.dialogAnim);
        }

        setCanceledOnTouchOutside(true);
        goodsDesc = findViewById(com.renrivia.game.R.id.pd_goods_desc);
        goodsPrices = findViewById(com.renrivia.game.R.id.pd_goods_price);
        goodsCostPrices = findViewById(com.renrivia.game.R.id.pd_goods_org_prices);
        goodsName = findViewById(com.renrivia.game.R.id.pd_goods_name);
        ali = findViewById(com.renrivia.game.R.id.alipay);
        wechat = findViewById(com.renrivia.game.R.id.wechatPay);
        payAction = findViewById(com.renrivia.game.R.id.pd_pay_button);
        TextView tips = findViewById(com.renrivia.game.R.id.pd_pay_tips);
        TextViewUtil.setClick(tips, "点击充值即代表阅读和同意《用户充值协议》"
                , new TextViewUtil.ClickableText("《用户充值协议》", Color.parseColor("#F5B439")) {
                    @Override
                    public void onClick(View widget) {
                        WebPresenter.start(getContext(), "https://agreement.example/api/agreement/getAgreement?code=apppayment", "云电脑充值服务协议");
                    }
                });

        updateData(mCurrentBean);

    }

    /**
     * Before onCreate has bound the views, payAction is null and the call only stores the bean for
     * onCreate to display. Once the views are bound, the bean must be non-null.
     */
    public void updateData(GoodsBean bean) {
        mCurrentBean = bean;
        if (payAction == null) {
            return;
        }
        String desc = mCurrentBean.getNoticeLongTxt();
        if (TextUtils.isEmpty(desc)) {
            goodsDesc.setText("");
        } else {
            goodsDesc.setText(Html.fromHtml(desc));
        }
        double allPay;
        double costPrice;
        // Worked example: a renewal item with first-part price 9.9 and discount price 30 shows 9.9
        // as the charge, with ¥30 struck through. A normal item with discount 25 and cost 30 shows
        // 25 and ¥30. MessageFormat applies number formatting, so 1234.5 would read "1,234.5".
        if (mCurrentBean.isRenewal()) {
            allPay = mCurrentBean.getFirstPartPrice();
            costPrice = mCurrentBean.getDiscountPrice();
            wechat.setVisibility(View.GONE);
        } else {
            allPay = mCurrentBean.getDiscountPrice();
            costPrice = mCurrentBean.getCostPrice();
            wechat.setVisibility(View.VISIBLE);
        }
        // Alipay is reselected on every update, so a WeChat choice made for a previous item never
        // carries over to a renewal item whose WeChat option is hidden.
        ali.setChecked(true);
        goodsName.setText(mCurrentBean.getGoodsName());
        goodsPrices.setText(GoodsUtils.getStr(allPay));
        // Strikes through the original price.
        goodsCostPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        goodsCostPrices.setText(MessageFormat.format("¥{0}", costPrice));
        payAction.setText(MessageFormat.format("支付{0}元", allPay));
        // Registers the listener once only. It reads mCurrentBean at click time, so it still
        // follows items swapped in later by updateData.
        if (!payAction.hasOnClickListeners()) {
            addListener();
        }
    }

    //支付
    private void addListener() {
        payAction.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (actionCallback != null) {

                    // Renewal payments go through Alipay only, so the app's presence is checked
                    // before calling back. Other items skip this check here.
                    if (mCurrentBean.isRenewal()) {
                        if (isInstallZhiFuBao()) {
                            actionCallback.payExecute(getPayModel(), -1, mCurrentBean);
                        } else {
                            ToastUtil.show("本机未检测到“支付宝”");
                        }
                    } else {
                        actionCallback.payExecute(getPayModel(), -1, mCurrentBean);
                    }

                }
            }
        });
    }

    /**
     * 是否安装支付宝
     *
     * @return 结果
     */
    private boolean isInstallZhiFuBao() {
        return InstallUtil.checkApkExist(Zalrilor.currentActivity(), AppConfig.PACKGAE_NAME_ALIPAY);
    }

    /**
     * Returns -1 with no item and the literal 3 for renewals. Otherwise it returns PayManager's
     * WeChat or Alipay code, depending on which radio button is checked.
     */
    private int getPayModel() {
        if (mCurrentBean == null) {
            return -1;
        }
        if (mCurrentBean.isRenewal()) {
            return 3;
        }
        if (wechat.isChecked()) {
            return PayManager.PAY_WECHAT;
        } else {
            return PayManager.PAY_ALIPAY;
        }
    }
}
