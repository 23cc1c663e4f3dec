/*
 * View for the coupon screen. It inflates activity_coupon_info and sets a bold title with a back
 * button that finishes the presenter. It also builds a three-tab pager in which each tab is a
 * CouponTabFragment created with its index. The fragments are kept in the public mFragments array
 * in tab order.
 */
package com.renrivia.game.ui.me.topup.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityCouponInfoBinding;
import com.renrivia.game.ui.home.find.adapter.FindTabFragmentAdapter;
import com.renrivia.game.ui.me.topup.presenter.CouponInfoPresenter;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class CouponInfoView extends BaseView<CouponInfoPresenter> {

    ActivityCouponInfoBinding mCouponInfoBinding;
    /**
     * Labels are matched to pages by index, so CouponTabFragment.newInstance(i) receives 0, 1 and
     * 2 in this order.
     */
    private String[] mTabs = new String[]{"可使用", "已使用", "已过期"};
    public Fragment[] mFragments;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        mCouponInfoBinding = DataBindingUtil.setContentView(activity, R.layout.activity_coupon_info);
        initTitle();
        initTabLayout();
    }

    private void initTitle() {
        mCouponInfoBinding.couponTitle.titleContent.getPaint().setFakeBoldText(true);
        showTitle(mCouponInfoBinding.couponTitle, "我的优惠券");
        showLeft(mCouponInfoBinding.couponTitle, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                presenter.finish();
            }
        });
    }

    private void initTabLayout() {
        mCouponInfoBinding.couponTabLayout.attachToViewPager(mCouponInfoBinding.couponViewPager,mTabs);
        mFragments = new Fragment[mTabs.length];
        for (int i=0;i<mTabs.length;i++) {
            mFragments[i] = CouponTabFragment.newInstance(i);
        }
        FindTabFragmentAdapter mFragmentAdapter = new FindTabFragmentAdapter(activity.getSupportFragmentManager(),mFragments);
        // Setting the offscreen limit to the tab count, 3, keeps every tab's fragment alive while
        // paging, so no tab is rebuilt on a swipe.
        mCouponInfoBinding.couponViewPager.setOffscreenPageLimit(mTabs.length);
        mCouponInfoBinding.couponViewPager.setAdapter(mFragmentAdapter);
    }
}
