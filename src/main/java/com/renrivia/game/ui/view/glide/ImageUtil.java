/*
 * Loads images into ImageViews through Glide: animated drawable resources, which start playing
 * once decoded, and remote game icons by URL. The animated loader returns a Runnable that stops
 * the animation and clears the request through the same RequestManager that started it. The icon
 * loader shares nothing with it and simply replaces or clears whatever the view showed before.
 */
package com.renrivia.game.ui.view.glide;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide helpers for animated WebP resources and game icons.
 */
public class ImageUtil {

    /**
     * Takes the RequestManager from the view itself, so the request is bound to whatever Glide
     * ties that view to.
     */
    public static Runnable loadWebpAnim(ImageView imageView, @DrawableRes int resId) {
        return loadWebpAnim(Glide.with(imageView), imageView, resId);
    }

    /**
     * Loads an animated (WebP) drawable resource and starts it when it is animatable.
     *
     * @return stops the animation and clears the request; run it when the view goes away
     */
    public static Runnable loadWebpAnim(RequestManager requestManager, ImageView imageView, @DrawableRes int resId) {
        // Skips Glide's disk cache for this resource, so it is decoded from the app's drawables
        // whenever it is not in memory.
        requestManager.load(resId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                @NonNull Target<Drawable> target, boolean isFirstResource) {
                        // Returning false hands the failure back to Glide's default handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                                                   Target<Drawable> target, @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        if (resource instanceof Animatable) {
                            // Starting is posted to the view's queue so it runs after Glide has
                            // put the drawable on the view, which it does because this method
                            // returns false below.
                            imageView.post(((Animatable) resource)::start);
                        }
                        return false;
                    }
                })
                .into(imageView);
        // The cleanup reads the drawable on the view when it runs, so it stops whatever is shown
        // then, and clear() also cancels a load still in flight.
        return () -> {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
            requestManager.clear(imageView);
        };
    }

    /**
     * Game icons are shown with rounded corners cut by the view's own outline; an empty url
     * clears the view.
     */
    public static void loadGameIcon(ImageView imageView, String url) {
        // A null view is ignored silently.
        if (imageView == null) {
            return;
        }
        // A null or empty url clears any earlier request and image, so a reused view does not keep
        // showing a previous icon.
        if (url == null || url.isEmpty()) {
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }
}
