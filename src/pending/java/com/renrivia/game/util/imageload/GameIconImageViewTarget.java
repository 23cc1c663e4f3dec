/*
 * Glide image target that shows loaded drawables in an ImageView and, when a load fails, notifies
 * an optional callback after Glide's own error handling.
 */
package com.renrivia.game.util.imageload;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class GameIconImageViewTarget extends GlideDrawableImageViewTarget {
    /**
     * Null unless passed in or set; only the failure path reads it.
     */
    private ImageLoadStateCallback stateCallback;

    public void setStateCallback(ImageLoadStateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    public GameIconImageViewTarget(ImageView view, ImageLoadStateCallback stateCallback) {
        super(view);
        this.stateCallback = stateCallback;
    }

    public GameIconImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Leaves the callback null; call setStateCallback to get failure notices.
     */
    public GameIconImageViewTarget(ImageView view, int maxLoopCount) {
        super(view, maxLoopCount);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // Runs first so the error drawable is shown before the callback fires.
        super.onLoadFailed(e, errorDrawable);
        if (stateCallback != null) {
            stateCallback.loadFail();
        }
    }
}
