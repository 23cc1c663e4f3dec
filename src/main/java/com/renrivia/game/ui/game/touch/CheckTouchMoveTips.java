/*
 * Keeps one class-wide boolean flag that starts out true.
 */
package com.renrivia.game.ui.game.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.renrivia.game.databinding.FragmentStreamBinding;

public class CheckTouchMoveTips {

    private static boolean showTips = true;

    private static class OnClickTipsListener implements View.OnTouchListener {

        int moveTime;
        FragmentStreamBinding binding;

        public OnClickTipsListener(FragmentStreamBinding binding) {
            this.binding = binding;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Claiming the down event makes Android deliver the later move and release
                    // events to this listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    moveTime++;
                    break;
                case MotionEvent.ACTION_UP:
                    // 点击范围为[(宽度-3/2*高度)至宽度]
                    if ((event.getX() > view.getWidth() - view.getHeight() * 1.5f)) {
                        // Example: width 1000 and height 100 give a threshold of 850, so a release
                        // at x 900 hides the tip.
                        binding.touchMoveTips.setVisibility(View.GONE);
                        CheckTouchMoveTips.showTips = false;
                    }
                default:
                    break;
            }
            return false;
        }

    }

    public static void check(FragmentStreamBinding binding, boolean width) {
    }
}
