/*
 * Restyles the library's ClassicsHeader: init adjusts the layout params, icons, text size and
 * colors of the inherited views once, onStateChanged hides parts of the header as a pull
 * progresses, and onFinish restores them and shows a completion title. The center view cached in
 * init is hidden on RefreshReleased, and within this class only onFinish makes it visible again.
 */
package com.renrivia.game.ui.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.renrivia.game.R;

import org.zalrilor.lib.util.DensityUtil;

public class GameHeader extends ClassicsHeader {

    private int titleTextColor;
    private int color;
    View viewCenter;

    public GameHeader(Context context) {
        super(context);
        init();
    }

    public GameHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The cast assumes the inherited progress view sits in a RelativeLayout; CENTER_IN_PARENT
        // is added to its existing rules.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mProgressView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        layoutParams1.rightMargin = DensityUtil.dp2px(5f, getContext());
        layoutParams1.height = DensityUtil.dp2px(17f, getContext());
        mArrowView.setLayoutParams(layoutParams1);

        setProgressResource(R.mipmap.ic_refresh_progress);
        setArrowResource(R.mipmap.ic_refresh_arrow);

        mLastUpdateText.setVisibility(View.GONE);
        mEnableLastTime = false;
        viewCenter = findViewById(com.scwang.smartrefresh.layout.R.id.srl_classics_center);

        setTextSizeTitle(14f);
        // Both color fields get the same gray; titleTextColor is applied on every state change,
        // color after finishing.
        titleTextColor = color = Color.parseColor("#ACAFBB");
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);

        //修改 标题 的颜色
        mTitleText.setTextColor(titleTextColor);

        //修改 loading 与 箭头 的样式
        switch (newState) {
            // The progress view is hidden while pulling; states not matched here change only the
            // title color.
            case PullDownToRefresh:
                mProgressView.setVisibility(View.GONE);
                break;
            case ReleaseToRefresh:
                break;
            case Refreshing:
                break;
            case RefreshReleased:
                viewCenter.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        int r = super.onFinish(layout, success);

        mProgressView.setVisibility(View.GONE);
        mTitleText.setVisibility(View.VISIBLE);
        viewCenter.setVisibility(View.VISIBLE);
        // Replaces any title super.onFinish set, while the int from super is still returned
        // unchanged.
        mTitleText.setText("刷新完成");
        mTitleText.setTextColor(color);

        return r;
    }
}
