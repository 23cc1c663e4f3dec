/*
 * Hosts the coupon list fragment in pay mode and tracks a single selected coupon position. On
 * creation it marks the preselected coupon on the beans before handing them to the fragment, then
 * adds the fragment to the container. Taps from the fragment come back through selectedCoupon,
 * which toggles the selection. The confirm button passes the fragment's selected coupon to the
 * presenter.
 */
package com.renrivia.game.ui.me.topup.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivitySelectedCouponBinding;
import com.renrivia.game.ui.me.topup.presenter.SelectedCouponCallback;
import com.renrivia.game.ui.me.topup.presenter.SelectedCouponPresenter;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class SelectedCouponView extends BaseView<SelectedCouponPresenter> implements SelectedCouponCallback {

    private ActivitySelectedCouponBinding mSelectedCouponBinding;
    /**
     * Position currently selected, or -1 when none is.
     */
    private int mSelectedPosition = -1;

    public CouponTabFragment mTargetFragment;

    @Override
    protected void onCreateView(FragmentActivity mActivity) {
        mSelectedCouponBinding = DataBindingUtil.setContentView(
                mActivity, R.layout.activity_selected_coupon);

        /////////////////////////优惠券列表///////////////////////////
        mTargetFragment = CouponTabFragment.newInstance(0);
        // The fragment is put in pay mode with the goods name and reports taps back to this view.
        mTargetFragment.setFromPayPage(true, presenter.mGoodsName);
        mTargetFragment.setSelectedCouponCallback(this);

        //优惠券列表赋值
        if (presenter.mCoupons != null) {
            // A preset of -1 selects the first coupon, and any other value selects that index. So
            // -2, or an index past the end, selects nothing. For example, prePosition -1 with
            // three coupons marks only index 0.
            mSelectedPosition = presenter.mPrePosition == -1 ? 0 : presenter.mPrePosition;
            for (int i = 0; i < presenter.mCoupons.size(); i++) {
                presenter.mCoupons.get(i).setSelected(i == mSelectedPosition);
            }
        }

        // Called after the flags are set, so the fragment starts with the right highlight.
        mTargetFragment.initPageData(presenter.mCoupons);

        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.asc_container, mTargetFragment)
                .commit();

        /////////////////////////优惠券列表///////////////////////////
        initTitle();

        addListener();
    }

    private void addListener() {
        mSelectedCouponBinding.ascConfirm.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                // The fragment's own selected coupon, not mSelectedPosition, is what gets
                // confirmed.
                presenter.doConfirmAction(mTargetFragment.getSelectedCoupon());
            }
        });
    }

    private void initTitle() {
        mSelectedCouponBinding.ascTitle.titleContent
                .getPaint()
                .setFakeBoldText(true);

        showTitle(mSelectedCouponBinding.ascTitle, "使用优惠券");

        showLeft(mSelectedCouponBinding.ascTitle, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                presenter.finish();
            }
        });
    }

    @Override
    public void selectedCoupon(UserCouponBean coupon) {
        if (mTargetFragment == null) return;

        // Tapping the selected coupon clears it: with 2 selected, tapping 2 calls refreshItem(-1,
        // 2) and leaves -1. Tapping 4 instead calls refreshItem(4, 2) and stores 4.
        int position = coupon.getPosition();
        if (position == mSelectedPosition) {//重复选中，取消
            mTargetFragment.refreshItem(-1, mSelectedPosition);
            mSelectedPosition = -1;
            return;
        }

        //新选中的
        mTargetFragment.refreshItem(position, mSelectedPosition);
        //刷新并选中
        mSelectedPosition = position;

    }
}
