/*
 * Supplies a banner with its page views, images and tap handling. Each page view is inflated from
 * a layout without being attached to the container. Network URLs are loaded with a corner radius
 * of 16. Taps are passed to the banner's page listener through a filtering click listener.
 */
package com.renrivia.game.ui.home.find.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.renrivia.banner.base.IBaseImageLoad;
import cn.renrivia.banner.listener.BannerPagerClickListener;

import com.renrivia.game.R;
import com.renrivia.game.util.imageload.AppImageLoad;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class BannerImageLoadImpl implements IBaseImageLoad {
    @Override
    public View createImageView(Context context, ViewGroup container, ImageView.ScaleType scaleType) {
        return LayoutInflater.from(context).inflate(R.layout.layout_imageview, container, false);
    }

    @Override
    public void loadImgForNet(Context context, ImageView imageView, String url) {
        if(!TextUtils.isEmpty(url)) {
            // A null or empty URL starts no load, so nothing is requested for that page.
            AppImageLoad.loadImgRound(imageView, url, 16);
        }
    }

    @Override
    public void loadImgFoeRes(Context context, ImageView imageView, int res) {

    }

    @Override
    public void clickListener(final View view, final int position, final BannerPagerClickListener listener) {
        // If the view or listener is null, or the position is negative, the view gets no click
        // handler at all.
        if(view != null && listener != null && position >= 0){
            view.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    // Reports the page view captured when the handler was set, not the v argument,
                    // together with its position.
                    listener.pagerClickListener(view, position);
                }
            });
        }
    }
}
