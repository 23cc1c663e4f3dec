/*
 * View for the card-pack screen. It inflates activity_card_info through data binding and sets up
 * the shared title bar with a bold title and a back button that finishes the presenter.
 */
package com.renrivia.game.ui.me.topup.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityCardInfoBinding;
import com.renrivia.game.ui.me.topup.presenter.CardInfoPresenter;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class CardInfoView extends BaseView<CardInfoPresenter> {

    public ActivityCardInfoBinding mCardInfoBinding;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        mCardInfoBinding = DataBindingUtil.setContentView(activity, R.layout.activity_card_info);
        initTitle();
    }

    /**
     * Bold text is applied through the title's Paint rather than a typeface, and this happens
     * before the title text is set.
     */
    private void initTitle() {
        mCardInfoBinding.couponTitle.titleContent.getPaint().setFakeBoldText(true);
        showTitle(mCardInfoBinding.couponTitle, "我的卡包");
        showLeft(mCardInfoBinding.couponTitle, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                presenter.finish();
            }
        });
    }
}
