/*
 * Shows the result of a gift order: the goods name, price and a key code taken from the presenter.
 * The exchange button copies that key to the clipboard and then opens the exchange web page. The
 * studio button opens a second page, and the return button closes the screen.
 */
package com.renrivia.game.ui.me.topup.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityShowGvingOrderBinding;
import com.renrivia.game.ui.main.WebPresenter;
import com.renrivia.game.ui.me.topup.presenter.ShowGivingOrderPresenter;
import com.renrivia.game.util.ClipboardUtils;

import java.text.MessageFormat;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class ShowGivingOrderView extends BaseView<ShowGivingOrderPresenter> {


    private static final String CHANGE_PAGE = "https://ow.blizzard.cn/minisite/invitation";
    private static final String STUDIO_PAGE = "https://t.1yb.co/isMm";

    /**
     * Exposes the return button view to other code after creation.
     */
    public View mPoint;

    @Override
    protected void onCreateView(FragmentActivity mActivity) {
        final ActivityShowGvingOrderBinding mShowGvingBinding =
                DataBindingUtil.setContentView(mActivity, R.layout.activity_show_gving_order);


        mShowGvingBinding.psReturn.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                presenter.finish();
            }
        });

        mPoint = mShowGvingBinding.psReturn;

        mShowGvingBinding.psGoodsName.setText(presenter.mGoodsName);
        // MessageFormat renders a value of 30 as ¥30.
        mShowGvingBinding.psGoodsMoney.setText(MessageFormat.format("¥{0}", presenter.mGoodsMoney));


        mShowGvingBinding.changeCode.setText(presenter.mGameKey);
        //兑换
        mShowGvingBinding.goChangeCode.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                // The key is copied before the page opens, so it can be pasted there.
                ClipboardUtils.copy(mActivity, presenter.mGameKey);
                openH5(CHANGE_PAGE);
            }
        });
        mShowGvingBinding.exchangeStudio.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                openH5(STUDIO_PAGE);
            }
        });

    }

    /**
     * Opens the URL in the app's web screen from the current activity, without a title.
     */
    private void openH5(String url) {
        WebPresenter.start(activity, url);
    }
}
