/*
 * Every lookup goes through the context stored by init, so any call before init fails with a
 * NullPointerException, and theme attributes resolve against the application's theme.
 */
package org.zalrilor.lib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups through the application context; call init once from the application first.
 */
public class RsUtil {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Colour resolved with the given context (its theme), or the application context when null.
     */
    public static int getColor(int colorRes, Context ctx) {
        // Passing an Activity lets theme-dependent colour state lists resolve with that activity's
        // theme.
        return ContextCompat.getColor(ctx != null ? ctx : context, colorRes);
    }

    /**
     * Dimension in pixels.
     */
    public static float getDimen(int dimenRes) {
        // getDimension returns the unrounded float, e.g. 14sp at scaled density 3 is 42.0;
        // getTextSize makes the same call.
        return context.getResources().getDimension(dimenRes);
    }

    /**
     * Text size in pixels, for setTextSize(TypedValue.COMPLEX_UNIT_PX, ...).
     */
    public static float getTextSize(int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    /**
     * The drawable gets its intrinsic bounds, so it can go straight to setCompoundDrawables.
     */
    public static Drawable getDrawable(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable with empty bounds, hence the
            // intrinsic size here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static String getString(int stringRes) {
        return context.getResources().getString(stringRes);
    }

    /**
     * Id of the drawable with this name, 0 when there is none.
     */
    public static int getDrawableId(String name) {
        // getIdentifier searches this app's package by name at run time, for resources known only
        // as strings.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Id of the mipmap with this name, 0 when there is none.
     */
    public static int getMipmapId(String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
