package cn.renrivia.banner.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.renrivia.banner.listener.BannerPagerClickListener;

/**
 * What the banner asks of the app for each page: the page view, loading its picture, and
 * wiring the page's click.
 */
public interface IBaseImageLoad {

    /**
     * Creates the view of one page, not yet attached to container. The banner loads the picture
     * into it when it is an ImageView, or else into its first ImageView child.
     */
    View createImageView(Context context, ViewGroup container, ImageView.ScaleType scaleType);

    /**
     * Loads the picture at url into imageView.
     */
    void loadImgForNet(Context context, ImageView imageView, String url);

    /**
     * Loads the drawable resource res into imageView.
     */
    void loadImgFoeRes(Context context, ImageView imageView, int res);

    /**
     * Makes a click on view report position to listener.
     */
    void clickListener(View view, int position, BannerPagerClickListener listener);
}
