/*
 * Shows the outcome of redeeming a promo code in a fragment dialog. The success flag chooses the
 * title, the confirm-button text and the result image.
 */
package com.renrivia.game.ui.me.topup.dialog;

import android.app.Activity;
import android.widget.ImageView;

import com.renrivia.game.R;
import com.renrivia.game.bean.PromoCodeBean;
import com.renrivia.game.comm.BaseFragmentDialog;

public class PromoCodeDialog extends BaseFragmentDialog {

    /**
     * Sets the layout and style fields that the base dialog class reads when it builds the view.
     */
    public PromoCodeDialog() {
        mLayoutId = R.layout.dialog_promo_code;
        mStyleId = org.zalrilor.lib.R.style.base_dialog;
    }

    /**
     * Each call builds a new dialog instance. Its fields are all filled before show, so initView
     * sees the final flag.
     */
    public static void show(Activity activity, boolean isSuccessed, PromoCodeBean goodsBean, String mContent) {
        PromoCodeDialog dialog = new PromoCodeDialog();
        dialog.mTitle = isSuccessed ? "商品兑换成功！" : "兑换失败";
        dialog.mConfirmButton = isSuccessed ? "好的" : "确定";
        dialog.mContent = mContent;
        dialog.isSuccessed = isSuccessed;
        dialog.show(activity);
    }

    /**
     * Set by show before display and read by initView to choose between the success image and the
     * failure image.
     */
    boolean isSuccessed;

    @Override
    protected void initView() {
        ImageView view=findViewById(R.id.image);
        view.setImageResource(isSuccessed?R.mipmap.ic_promo_code_successed:R.mipmap.ic_promo_code_failure);
    }
}
