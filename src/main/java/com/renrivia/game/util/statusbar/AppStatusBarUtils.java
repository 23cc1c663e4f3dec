/*
 * Makes a window draw edge to edge beneath a transparent status bar, then pushes a chosen top view
 * down by the status bar height so the bar does not cover its content. setImmersiveStatusBar does
 * both steps. adapterStatusBar tags each view it moves, so calling it again does not add the
 * height twice.
 */
package com.renrivia.game.util.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renrivia.game.R;

/**
 * Draws the window under a transparent status bar and moves chosen views below it.
 */
public class AppStatusBarUtils {

    /**
     * Makes the status bar transparent and lets the content draw under it.
     */
    public static void setTransparentForWindow(Window window) {
        if (window == null) return;
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // window paint the bar itself, so the transparent colour below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lays the content out under the status bar and LAYOUT_STABLE keeps the
        // insets steady; the flags are OR-ed in so existing ones are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Transparent status bar for the activity; the view (may be null) is moved below it.
     */
    public static void setImmersiveStatusBar(Activity activity, View topView) {
        if (activity == null) return;
        setImmersiveStatusBar(activity, activity.getWindow(), topView);
    }

    public static void setImmersiveStatusBar(Context context, Window window, View topView) {
        setTransparentForWindow(window);
        if (topView != null) adapterStatusBar(topView);
    }

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is fixed.
     */
    public static void adapterStatusBar(View view) {
        // The tag marks a view already moved, so it is not moved twice.
        if (view == null || Boolean.TRUE.equals(view.getTag(R.id.tag_status_bar_adapted))) return;
        view.setTag(R.id.tag_status_bar_adapted, Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height grows, because wrap_content (-2) and match_parent (-1) are negative
        // and take up the extra padding by themselves; a 48 px bar with a 24 px status bar becomes
        // 72 px tall with 24 px more top padding.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the framework's status_bar_height dimension in the system resources; when no
        // such id exists the height is 0 and nothing moves.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
