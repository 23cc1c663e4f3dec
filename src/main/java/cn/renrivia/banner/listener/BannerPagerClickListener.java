package cn.renrivia.banner.listener;

import android.view.View;

/**
 * Click on a banner page. position is the index in the image url list.
 */
public interface BannerPagerClickListener {

    void pagerClickListener(View view, int position);
}
