/*
 * Sets the activity's content to the guide-page layout through data binding and follows the
 * ViewPager. On each selected page other than index 3 it shows the indicator and tells the
 * presenter which page became selected and which one stopped being selected.
 */
package com.renrivia.game.ui.home.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityGuidePageBinding;
import com.renrivia.game.ui.home.presenter.GuidePresenter;

public class GuideView extends BaseView<GuidePresenter> {

    public ActivityGuidePageBinding guidePageBinding;
    private int mPreIndex = 0;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        guidePageBinding = DataBindingUtil.setContentView(activity, R.layout.activity_guide_page);

        guidePageBinding.guideViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 hides the indicator and leaves mPreIndex alone. Paging 0, 1, 2, 3 and
                // back to 2 keeps mPreIndex at 2, so the return hits the early exit and the
                // presenter hears nothing.
                if (position == 3) {
                    guidePageBinding.guideIndicator.setVisibility(View.INVISIBLE);
                } else {
                    guidePageBinding.guideIndicator.setVisibility(View.VISIBLE);
                    if (mPreIndex == position) {
                        return;
                    }
                    // The new page is marked selected before the old one is cleared.
                    presenter.selected(position, true);
                    presenter.selected(mPreIndex, false);
                    mPreIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
