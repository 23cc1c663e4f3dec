/*
 * Pairs an icon with the tab title it belongs to; WeTabLayout matches titles with equals when it
 * builds tabs, and the getters return the same public fields.
 */
package com.renrivia.game.ui.view.slidingtablayout;

import android.graphics.drawable.Drawable;

/**
 * An icon shown at the end of the tab whose title equals {@link #title}.
 */
public class WeTabDrawable {
    public final Drawable drawable;
    public final String title;

    public WeTabDrawable(Drawable drawable, String title) {
        this.drawable = drawable;
        this.title = title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }
}
