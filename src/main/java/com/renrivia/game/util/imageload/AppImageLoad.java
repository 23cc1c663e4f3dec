/*
 * Static helpers that load images into an ImageView through Glide. Each String-URL loader first
 * calls handleBaseUrl, which rejects a null view or empty URL. For a path not starting with
 * "http", it also makes sure BASE_URL is filled, reading it from preferences once. Relative paths
 * are then prefixed with BASE_URL by plain concatenation. The loaders differ in placeholder and
 * error drawables, animation, and whether Glide targets the view or a CustomTarget. The String-URL
 * loadImgRound variants and loadImgRoundForGoods only validate and build the address and start no
 * request.
 */
package com.renrivia.game.util.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renrivia.game.R;

import java.io.File;

import org.zalrilor.lib.util.SPUtil;

/**
 * 项目中图片加载
 * 使用Glide对图片加载进行二次封装
 * 定制适合项目自己的图片加载方法
 */
public class AppImageLoad {

    /**
     * Empty until handleBaseUrl copies the saved value in; once non-empty it is not read from
     * preferences again.
     */
    public static String BASE_URL = "";
    public static final String SP_KEY = "baseUrl";
    /**
     * A prefix test, so both "http" and "https" URLs count as absolute.
     */
    public static final String HTTP = "http";

    public static void loadImg(ImageView imageView, String url) {
        if(!handleBaseUrl(imageView, url)) {
            return;
        }

        String newUrl;
        // No separator is inserted: BASE_URL "B/" with url "img/a.png" becomes "B/img/a.png", and
        // BASE_URL "B" would give "Bimg/a.png".
        if (!url.startsWith(HTTP)) {
            newUrl = TextUtils.concat(BASE_URL, url).toString();
        } else {
            newUrl = url;
        }
        // dontAnimate drops the fade-in; the same loading drawable serves as placeholder and error
        // image.
        Glide.with(imageView.getContext())
                .load(newUrl )
                .dontAnimate()
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_loading)
                .into(imageView);
    }

    /**
     * 对Glide进行兼容
     * @param imageView
     * @param loadingHolderPicture
     * @param url
     */
    public static void loadImg(ImageView imageView,int loadingHolderPicture, String url) {
        if(!handleBaseUrl(imageView, url)) {
            return;
        }

        String newUrl;
        if (!url.startsWith(HTTP)) {
            newUrl = TextUtils.concat(BASE_URL, url).toString();
        } else {
            newUrl = url;
        }
        // The caller's drawable is used only on error, while the placeholder stays ic_loading.
        Glide.with(imageView.getContext())
                .load(newUrl )
                .dontAnimate()
                .placeholder(R.drawable.ic_loading)
                .error(loadingHolderPicture)
                .into(imageView);
    }

    /**
     * @param imageView
     * @param url
     */
    public static void loadImgForRes(ImageView imageView, String url) {
        if(!handleBaseUrl(imageView, url)) {
            return;
        }
        String newUrl;
        if (!url.startsWith(HTTP)) {
            newUrl = TextUtils.concat(BASE_URL, url).toString();
        } else {
            newUrl = url;
        }
        // Loading into a CustomTarget means the drawable is set by hand in onResourceReady, not
        // bound to the view by Glide.
        Glide.with(imageView.getContext())
                .load(newUrl )
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_loading)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Only an animatable placeholder is stopped; the view's current drawable
                        // is left in place.
                        if (placeholder instanceof Animatable) {
                            ((Animatable) placeholder).stop();
                        }
                    }
                });
    }

    /**
     * 加载图片
     * @param imageView
     * @param resourceId
     */
    public static void loadImg(ImageView imageView, int resourceId) {
        // Non-positive ids are skipped without a request.
        if (imageView != null && resourceId > 0) {
            Glide.with(imageView.getContext()).load(resourceId).into(imageView);
        }
    }

    /**
     * 加载图片
     * @param imageView
     */
    public static void loadImg(ImageView imageView, File path) {
        // A missing file is ignored silently, with no placeholder shown.
        if (imageView != null && path != null && path.exists()) {
            Glide.with(imageView.getContext()).load(path).into(imageView);
        }
    }

    public static void loadWebImg(ImageView imageView, String url) {
        // Only absolute "http" URLs load; BASE_URL is never applied here.
        if (!(imageView == null || TextUtils.isEmpty(url) || !url.startsWith(HTTP))) {
            Glide.with(imageView.getContext())
                    .load(url )
                    .placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_loading)
                    .into(imageView);
        }
    }

    /**
     * 加载图片
     * @param imageView 加载图片的View
     * @param url       网络资源地址,內部不做处理
     */
    public static void loadWebImgForRes(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url) || !url.startsWith(HTTP)) {
            return;
        }
        // asBitmap makes Glide decode to a Bitmap, which the target then sets on the view.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url )
                .placeholder(com.renrivia.game.R.drawable.ic_loading)
                .error(com.renrivia.game.R.drawable.ic_loading)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    // Nothing is cleared, so the view keeps the last bitmap it received.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    // 只检查地址，不加载图片
    public static void loadImgRound(Context context, String url, int radius) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        url.startsWith(HTTP);
    }

    /**
     * 加载图片（圆形占位图）
     */
    public static void loadImgCircle(ImageView imageView, String url) {
        if(!handleBaseUrl(imageView, url)) {
            return;
        }

        String newUrl;
        if (!url.startsWith(HTTP)) {
            newUrl = TextUtils.concat(BASE_URL, url).toString();
        } else {
            newUrl = url;
        }
        // Same flow as loadImg, but with the round loading drawable for both placeholder and
        // error.
        Glide.with(imageView.getContext())
                .load(newUrl )
                .placeholder(R.drawable.ic_loading_round)
                .error(R.drawable.ic_loading_round)
                .into(imageView);
    }

    // 只处理地址，不加载图片
    public static void loadImgRound(ImageView imageView, String url, int radius, int placeHolder) {
        if(!handleBaseUrl(imageView, url)) {
            return;
        }
        if (!url.startsWith(HTTP)) {
            url = TextUtils.concat(BASE_URL, url).toString();
        }
    }

    // 只处理地址，不加载图片
    public static void loadImgRound(ImageView imageView, String url, int radius) {
        if(!handleBaseUrl(imageView, url)) {
            return;
        }
        String newUrl;

        if (!url.startsWith(HTTP)) {
            newUrl = TextUtils.concat(BASE_URL, url).toString();
        } else {
            newUrl = url;
        }
    }

    public static void loadImgRound(ImageView imageView, File file, int radius) {
    }

    // 只处理地址，不加载图片
    public static void loadImgRoundForGoods(ImageView imageView, String url, int radius) {
        if(!handleBaseUrl(imageView, url)) {
            return;
        }
        String newUrl;

        if (!url.startsWith(HTTP)) {
            newUrl = TextUtils.concat(BASE_URL, url).toString();
        } else {
            newUrl = url;
        }
    }

    /**
     * 加载Res图片
     */
    public static void loadImgRound(ImageView imageView, int resourceId, int radius) {
        // A non-positive radius skips loading; otherwise radius does not change the request.
        if (imageView == null || radius <= 0) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(resourceId)
                .placeholder(R.drawable.ic_loading_round)
                .error(R.drawable.ic_loading_round)
                .into(imageView);
    }


    /**
     * Returns false for a null view, an empty url, or a relative url when no base URL exists in
     * memory or preferences. As a side effect it caches the stored base URL in BASE_URL.
     */
    private static boolean handleBaseUrl(ImageView imageView, String url) {
        if(imageView == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith(HTTP)) {
            if(TextUtils.isEmpty(BASE_URL)) {
                // Preferences are read only while BASE_URL is still empty, so a later change to
                // the stored value is not picked up.
                String s = SPUtil.get(SP_KEY, "");
                if(!TextUtils.isEmpty(s)) {
                    BASE_URL = s;
                } else {
                    return false;
                }
            }
        }
        return true;
    }
}
