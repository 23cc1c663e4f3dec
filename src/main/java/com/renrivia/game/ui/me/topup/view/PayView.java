/*
 * Builds the order confirmation screen for a top-up purchase from the presenter's goods bean. It
 * shows the name, notice, validity, struck-through cost price and the price to pay, and picks
 * which payment options are visible. Pay clicks reach the presenter only once the agreement box is
 * selected, either directly or after the agreement dialog is confirmed. Coupon clicks open a
 * coupon picker whose choice returns through selectedCoupon. That choice is remembered as the next
 * preselection and is handed to the presenter.
 */
package com.renrivia.game.ui.me.topup.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityPayBinding;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.manager.DialogFactory;
import com.renrivia.game.ui.home.cloudpc.helper.methods.DialogConfirmCallback;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.topup.adapter.GoodsUtils;
import com.renrivia.game.ui.me.topup.presenter.PayPresenter;
import com.renrivia.game.ui.me.topup.presenter.SelectedCouponCallback;
import com.renrivia.game.ui.me.topup.presenter.SelectedCouponPresenter;

import java.text.MessageFormat;

import org.zalrilor.lib.util.TextViewUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class PayView extends BaseView<PayPresenter> implements SelectedCouponCallback {
    public ActivityPayBinding mPayBinding;
    /**
     * Amount to pay before any coupon, set by updateData and shown on the pay button.
     */
    public double mGoodsPrices;
    private int mGoodsType;
    /**
     * Coupon position passed to the picker as its preselection. It is -1 before any choice and the
     * chosen coupon's position after a pick. It is -2 after the picker returns no coupon, which
     * matches no list index, so nothing is preselected.
     */
    private int mPreSelectedPosition = -1;

    @Override
    protected void onCreateView(FragmentActivity mActivity) {
        mPayBinding = DataBindingUtil.setContentView(mActivity, R.layout.activity_pay);
        initTitle();
        initUi();
    }


    /**
     * updateData must run before initAgreement because it sets mGoodsType, which decides whether
     * the tip text includes the data-disk agreement.
     */
    private void initUi() {
        updateData();
        //支付协议
        initAgreement();
        addListener();
    }

    public void updateData() {

        // With no goods bean the screen keeps its layout defaults and mGoodsType stays 0.
        if (presenter.mGoodsBean == null) return;


        String noticeLongTxt = presenter.mGoodsBean.getNoticeLongTxt();
        // An empty or null notice clears the text and hides the title with INVISIBLE, so the title
        // still keeps its space in the layout.
        if (TextUtils.isEmpty(noticeLongTxt)) {
            mPayBinding.pdGoodsDesc.setText("");
            mPayBinding.pdGoodsDescTitle.setVisibility(View.INVISIBLE);
        } else {
            mPayBinding.pdGoodsDesc.setText(Html.fromHtml(noticeLongTxt));
            mPayBinding.pdGoodsDescTitle.setVisibility(View.VISIBLE);
        }

        // Type 0 takes the discount price as it is; the other branches divide by 100, so a sale
        // price of 1990 gives 19.9. Auto-renewal goods use the first-part price and hide the
        // WeChat option.
        if (presenter.mGoodsBean.getGoodsType() == 0) {
            mGoodsPrices = presenter.mGoodsBean.getDiscountPrice();
            mPayBinding.wechatPay.setVisibility(View.VISIBLE);
        } else if (presenter.mGoodsBean.getAutoRenewal() == 1) {//自动续费
            mGoodsPrices = presenter.mGoodsBean.getFirstPartPrice() / 100.0;
            mPayBinding.wechatPay.setVisibility(View.GONE);
        } else {
            mPayBinding.wechatPay.setVisibility(View.VISIBLE);
            mGoodsPrices = presenter.mGoodsBean.getSalePrice() / 100.0;
        }

        double costPrice = presenter.mGoodsBean.getCostPrice();
        //默认选中支付宝
        mPayBinding.alipay.setChecked(true);
        // Alipay is re-checked just above, so every call of updateData resets the payment choice
        // to it.
        mPayBinding.pdGoodsName.setText(presenter.mGoodsBean.getGoodsName());
        //形成横线
        mPayBinding.pdGoodsOrgPrices
                .getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // MessageFormat formats the double with the default locale's number format, so 1234.5
        // shows as ¥1,234.5 in an English locale, and at most three decimals are kept.
        mPayBinding.pdGoodsOrgPrices.setText(MessageFormat.format("¥{0}", costPrice));//原价
        mPayBinding.pdGoodsTerm.setText(
                MessageFormat.format("有效期{0}天", presenter.mGoodsBean.getValidDay())
        );

        //实际价格
        mPayBinding.pdGoodsPrice.setText(GoodsUtils.getStr(mGoodsPrices));
        //底部价格
        updateGoodsPrice(mGoodsPrices);

        mGoodsType = presenter.mGoodsBean.getGoodsType();

    }

    public void updateGoodsPrice(double goodsPrices) {
        // Public so the amount can be changed after the initial fill; a value of 19.9 renders as
        // 支付19.9元.
        mPayBinding.pdPayButton.setText(MessageFormat.format("支付{0}元", goodsPrices));
    }

    private void addListener() {
        mPayBinding.pdPayButton.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                // The agreement box's selected state serves as the consent flag. Without it the
                // agreement dialog is shown, and payment goes ahead only if the dialog reports
                // select as true, which also ticks the box.
                if (mPayBinding.agreementCheck.isSelected()) {
                    presenter.clickCallback();
                } else {
                    DialogFactory.showPayAgreement(0, new DialogConfirmCallback() {
                        @Override
                        public void confirmCallback(boolean select, int type) {
                            mPayBinding.agreementCheck.setSelected(select);
                            if (select) {
                                presenter.clickCallback();
                            }
                        }
                    });
                }
            }
        });

        mPayBinding.pdCoupon.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                // Nothing opens when the coupon list is null or empty.
                if (presenter.mCoupons == null || presenter.mCoupons.size() <= 0) {
                    return;
                }
                // Passing this view as the callback brings the picker's result back to
                // selectedCoupon, and the stored position keeps the previous choice highlighted.
                new SelectedCouponPresenter(
                        presenter.mCoupons,
                        presenter.mGoodsBean.getGoodsName(),
                        PayView.this)
                        .setPrePosition(mPreSelectedPosition)
                        .start(activity);
            }
        });

    }

    private void initAgreement() {


        mPayBinding.agreementCheck.setOnClickListener(new OnFilterClickListener(200) {
            @Override
            protected void mFilterClick(View view) {
                // Each click flips the selected state that the pay button checks.
                boolean selected = mPayBinding.agreementCheck.isSelected();
                mPayBinding.agreementCheck.setSelected(!selected);
            }
        });


        // The data-disk agreement is appended only for goods type 1, and the type is read once
        // here when the screen is created.
        String patyTip = "我已阅读和同意《用户充值协议》和《自动续费服务规则》" +
                (mGoodsType == 1 ? "以及《数据盘用户协议》" : "");
        // Each ClickableText makes its bracketed title in the tip tappable and opens the matching
        // agreement page in the web screen.
        TextViewUtil.setClick(mPayBinding.pdPayTips, patyTip,
                new TextViewUtil.ClickableText("《用户充值协议》", Color.parseColor("#F5B439")) {
                    @Override
                    public void onClick(View widget) {
                        WebPresenter.start(widget.getContext(),
                                "https://agreements.example/api/agreement/getAgreement?code=apppayment",
                                "星河电脑充值服务协议");
                    }
                },
                new TextViewUtil.ClickableText("《自动续费服务规则》", Color.parseColor("#F5B439")) {
                    @Override
                    public void onClick(View widget) {
                        // The auto-renewal rule page depends on the goods type: type 1 opens the
                        // data-disk auto-renewal rules, and any other type opens the general
                        // rules.
                        if (mGoodsType == 1) {//数据盘
                            WebPresenter.start(widget.getContext(),
                                    "https://agreements.example/api/agreement/getAgreement?code=panautopay",
                                    "数据盘自动续费协议");
                        } else {
                            WebPresenter.start(widget.getContext(),
                                    "https://agreements.example/api/agreement/getAgreement?code=apppayment&channel=wl00001#autopay",
                                    "星河电脑自动续费服务协议");
                        }

                    }
                },
                new TextViewUtil.ClickableText("《数据盘用户协议》", Color.parseColor("#F5B439")) {
                    @Override
                    public void onClick(View widget) {
                        WebPresenter.start(widget.getContext(),
                                "https://agreements.example/api/agreement/getAgreement?code=pan",
                                "星河数据盘用户协议");
                    }
                });
    }


    private void initTitle() {
        mPayBinding.pdTitle.titleContent
                .getPaint()
                .setFakeBoldText(true);

        showTitle(mPayBinding.pdTitle, "确认订单");

        // The left title button closes the screen through the presenter.
        showLeft(mPayBinding.pdTitle, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                presenter.finish();
            }
        });
    }

    @Override
    public void selectedCoupon(UserCouponBean coupon) {
        // A null coupon means the picker returned none. Storing -2 makes the next picker open with
        // nothing selected instead of defaulting to the first item.
        if (coupon != null) {
            mPreSelectedPosition = coupon.getPosition();
        } else {
            mPreSelectedPosition = -2;
        }
        // The coupon, possibly null, is passed on to the presenter unchanged.
        presenter.useCoupon(false, coupon);

    }
}
