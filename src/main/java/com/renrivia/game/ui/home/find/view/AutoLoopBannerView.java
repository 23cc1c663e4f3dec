/*
 * Shows advertisement images as an auto-playing banner carousel and opens an ad's target when a
 * page is tapped. setBannerData turns the ad list into image addresses. It builds the banner on
 * the first call, resets it on later calls, and skips any list equal to the current one. The ad
 * list is kept so a click position can be mapped back to its ad for routing and logging. Stop and
 * resume calls are ignored until the banner has been built, and window attach and detach drive
 * them.
 */
package com.renrivia.game.ui.home.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.renrivia.banner.listener.BannerPagerClickListener;
import cn.renrivia.banner.view.BannerViewLayout;

import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.home.find.banner.BannerImageLoadImpl;
import com.renrivia.game.util.router.AppRouter;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.DensityUtil;

public class AutoLoopBannerView extends BannerViewLayout implements BannerPagerClickListener {

    private List<String> mImgData;
    /**
     * Ads in the same order as the banner pages, so a page position indexes straight into it; this
     * holds the caller's list itself, so a list changed in place and passed again compares equal
     * to itself and is skipped.
     */
    private List<HomeBean.AdBean> mBannerData;
    private boolean mHaveInit = false;

    public AutoLoopBannerView(Context context) {
        super(context);
    }

    public AutoLoopBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLoopBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean flowerRec = false;

    /**
     * Read when the banner is first built and on attach, so it must be set before the first
     * setBannerData call to choose the pager type.
     */
    public void setFlowerRec(boolean enable){
      this.flowerRec = enable;
    }

    public void setBannerData(List<HomeBean.AdBean> data, boolean isResume) {
        // Equal lists are skipped so a refresh with the same ads does not restart the carousel;
        // e.g. three ads whose elements all compare equal return here with no reset.
        if (!dataHaveChange(data)) {
            return;
        }
        mBannerData = data;
        if (mImgData == null) {
            mImgData = new ArrayList<>();
        } else {
            mImgData.clear();
        }
        for (int i = 0; i < data.size();i++) {
            mImgData.add(data.get(i).getPicAddress());
        }

        if (mHaveInit) {
            reset(mImgData);
        } else {
            initBannerView(mImgData, isResume);
        }
    }

    private boolean dataHaveChange(List<HomeBean.AdBean> data){
        if (mBannerData == null) {
            return true;
        }
        if (mBannerData.size() != data.size()) {
            return true;
        }
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).equals(mBannerData.get(i))) {
                return true;
            }
        }
        return false;
    }

    private void initBannerView(List<String> b, boolean needRecover) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        int marginValue = DensityUtil.dp2px(24, getContext());
        params.leftMargin = marginValue;
        params.rightMargin = marginValue;
        setBannerPagerClickListener(this);
        setViewPagerLayoutParams(params)
                .setViewpagerMargin(DensityUtil.dp2px(8, getContext()))
                .setStartPosition(0)
                .startWithRecyclerView(flowerRec)
                .setDelayTimeForSecond(4)
                .setImageLoad(new BannerImageLoadImpl())
                .setImageUrls(b)
                .setOffscreenPageLimit(b.size())
                .autoPlay(true)
                .create();
        mHaveInit = true;
        // Lets a banner built after the host has already resumed start playing at once.
        if (needRecover) {
            onBannerResume();
        }
    }

    public void onBannerStop() {
        if (!mHaveInit) {
            return;
        }
        onStop();
    }

    public void onBannerResume() {
        if (!mHaveInit) {
            return;
        }
        onResume();
    }

    @Override
    public void pagerClickListener(View view, int position) {
        if (mBannerData != null && mBannerData.size() > 0) {
            HomeBean.AdBean a = mBannerData.get(position);
            AppRouter.startAndShareWeb(getContext(), a.getClickOption(), a.getClickValue(), a.getTitle());
            printLog(a.getClickValue());
        }
    }

    private void printLog(String id){
        SwLog.push(SwLog.Site.CloudPc.clickBannerMethod(id));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the recycler-based banner resumes on attach, while the stop on detach below applies
        // in both modes.
        if (flowerRec) {
            onBannerResume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        onBannerStop();
        super.onDetachedFromWindow();
    }
}
