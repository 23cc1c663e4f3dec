/*
 * Shows, hides and toggles the soft keyboard through the InputMethodManager, and reports keyboard
 * visibility by comparing the window's visible frame with the root view height on each layout
 * pass.
 */
package com.renrivia.game.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.ConvertUtils;

public class KeyboardUtil {
    /**
     * 显示软键盘
     */
    public static void showKeyboard(final View editText) {
        final InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            // The focus request and the show call run 88 ms later on the view's message queue, not
            // in the caller's frame.
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                    inputMethodManager.showSoftInput(editText, 16);
                }
            }, 88);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            // Hiding goes by the view's window token, so any view attached to the same window
            // works.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 切换软键盘的显示与隐藏
     */
    public static void toggleSoftInput(View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            // The view serves only to reach the service; the toggle is not tied to it.
            inputMethodManager.toggleSoftInput(0, 0);
        }
    }

    /**
     * 判断软键盘的显示与否
     */
    public static boolean isShowSoftInput(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive reports whether this view is the input method's current target, which can
        // differ from the keyboard being on screen.
        return imm.isActive(view);
    }

    /**
     * 软键盘是否显示监听事件接口
     */
    public interface OnSoftKeyBoardVisibleChangeListener {
        void onSoftKeyBoardVisibleChanged(boolean isVisible);
    }

    /**
     * 监听软键盘的显示和退出的事件
     *
     * @param activity                          the Activity
     * @param onSoftKeyBoardVisibleChangeListener 软键盘状态改变回调
     */
    public static void listenKeyboardVisible(Activity activity,
                                             final OnSoftKeyBoardVisibleChangeListener onSoftKeyBoardVisibleChangeListener) {
        //上层View
        final View contentView = activity.findViewById(android.R.id.content);
        //根View
        final View activityRoot = activity.getWindow().getDecorView();
        if (activityRoot == null) {
            return;
        }
        // The listener is attached to the content view's tree and fires on every layout pass, so
        // the callback may repeat the same value rather than report only changes.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused on each pass to receive the visible display frame.
            private final Rect visibleRect = new Rect();
            private final OnSoftKeyBoardVisibleChangeListener mOnSoftKeyBoardVisibleChangeListener = onSoftKeyBoardVisibleChangeListener;
            //判断软键盘弹出的高度差阈值
            private final int visibleThreshold = Math.round(ConvertUtils.dp2px(100));

            @Override
            public void onGlobalLayout() {
                // Example: a root height of 2400 px and a visible frame of 1500 px give 900 px,
                // above a 100 dp threshold of 300 px at density 3, so open is true.
                activityRoot.getWindowVisibleDisplayFrame(visibleRect);
                //通过根布局高度与可见区域高度的差判断键盘是否弹出
                boolean open = activityRoot.getRootView()
                        .getHeight() - visibleRect.height() > visibleThreshold;

                if (null != mOnSoftKeyBoardVisibleChangeListener) {
                    mOnSoftKeyBoardVisibleChangeListener.onSoftKeyBoardVisibleChanged(open);
                }
            }
        });
    }
}
