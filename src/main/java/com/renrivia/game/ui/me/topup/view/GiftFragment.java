/*
 * Redeem-code page. The button sends the typed code to CheckPromoCodeApi, and the outcome, success
 * or failure, is shown in a PromoCodeDialog. Entering and leaving the page, each tap and each
 * result are logged through SwLog. The keyboard follows the page's visibility.
 */
package com.renrivia.game.ui.me.topup.view;

import android.text.TextUtils;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.bean.PromoCodeBean;
import com.renrivia.game.comm.BaseFragment;
import com.renrivia.game.databinding.FragmentGiftBinding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.CheckPromoCodeApi;
import com.renrivia.game.net.api.GetUserInfiniteInfoApi;
import com.renrivia.game.ui.me.topup.dialog.PromoCodeDialog;
import com.renrivia.game.util.KeyboardUtil;
import com.renrivia.game.util.ToastUtil;

public class GiftFragment extends BaseFragment<FragmentGiftBinding> {


    public GiftFragment() {
        mLayoutId = R.layout.fragment_gift;
    }

    @Override
    protected void initView() {
        binding.button.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String text = binding.edit.getText().toString();
            // Blank input shows a prompt toast instead of sending a request, and the tap is logged
            // either way.
            if (!TextUtils.isEmpty(text)) {
                new CheckPromoCodeApi(listener, text).doAction();
            } else {
                ToastUtil.show("请输入兑换码");
            }
            SwLog.push(SwLog.Site.ConvertGift.convert);
        }
    };

    BaseHttpListener<PromoCodeBean> listener = new BaseHttpListener<PromoCodeBean>() {
        @Override
        public void onSuccess(PromoCodeBean result) {
            // A result of type 1 also triggers GetUserInfiniteInfoApi. The success dialog is shown
            // even when result is null.
            if (result != null && 1 == result.getType()) {
                new GetUserInfiniteInfoApi().doAction();
            }
            PromoCodeDialog.show(getActivity(), true, result, "开始您的示例云电脑之旅吧！");
            SwLog.push(SwLog.Site.ConvertGift.success);
        }

        @Override
        public void onError(Throwable e) {
            // The default message is used unless the exception carries a non-empty message, which
            // then replaces it.
            String msg = "请检查你的兑换码输入是否正确";
            if (e != null && !TextUtils.isEmpty(e.getMessage()))
                msg = e.getMessage();
            PromoCodeDialog.show(getActivity(), false, null, msg);
            SwLog.push(SwLog.Site.ConvertGift.failure);
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Skipped while binding is null, so visibility changes before the view is built neither
        // move the keyboard nor log anything.
        if (binding != null) {
            if (isVisibleToUser) {
                KeyboardUtil.showKeyboard(binding.edit);
                SwLog.push(SwLog.Site.ConvertGift.enter);
            } else {
                KeyboardUtil.hideKeyboard(binding.button);
                SwLog.push(SwLog.Site.ConvertGift.exit);
            }
        }
    }
}
