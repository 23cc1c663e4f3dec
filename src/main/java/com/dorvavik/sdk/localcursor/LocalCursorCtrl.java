/*
 * Keeps a single hide flag and applies it as the root view's pointer icon on the UI thread.
 * initWithRootView must run first; before that, calls only record the flag, and the next init or
 * refresh applies it.
 */
package com.dorvavik.sdk.localcursor;

import android.os.Build;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;

import com.dorvavik.utils.LogUtils;

/**
 * Controls the phone's own mouse pointer over the stream's root view: while the local cursor is
 * hidden the root view shows the null pointer icon, otherwise the system default. Mouse motion
 * events re-apply the state, since some devices restore the icon when the pointer re-enters.
 */
public class LocalCursorCtrl {
    private static final String TAG = "LocalCursorCtrl";

    private View rootView;
    private boolean hideLocalCursor = false;

    public void initWithRootView(View rootView) {
        this.rootView = rootView;
        refreshCursorVisibilityState();
    }

    public void hideLocalCursor(boolean hide) {
        LogUtils.LOGD2File(TAG, "hideLocalCursor " + hide);
        hideLocalCursor = hide;
        refreshCursorVisibilityState();
    }

    public void refreshCursorVisibilityState() {
        final View view = rootView;
        // setPointerIcon exists only from API 24 (N), so older devices never get a custom icon.
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // Posted so the icon is set on the view's thread whatever thread calls in; the flag is
        // read when the runnable runs, so the latest value wins.
        view.post(() -> {
            if (hideLocalCursor) {
                view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_NULL));
            } else {
                view.setPointerIcon(null);
            }
        });
    }

    /**
     * Drops the custom icon (back to the system pointer) without changing the hidden flag, so a
     * later refresh applies it again.
     */
    public void forceReleaseCursorPointerIcon() {
        final View view = rootView;
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        view.post(() -> view.setPointerIcon(null));
    }

    public void sendMouseMotionEvent(MotionEvent event) {
        // Only hover-enter triggers a refresh; moves and exits are ignored, so the icon is
        // re-applied once per re-entry.
        if (event.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER) {
            refreshCursorVisibilityState();
        }
    }
}
