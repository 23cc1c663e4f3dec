/*
 * Shows an on-screen mouse panel whose left, right, middle and scroll buttons, plus a keyboard
 * button, turn touches into Listener calls. setListener both stores the listener and attaches this
 * view as each button's touch listener, so onTouch never runs before a listener is stored. setMode
 * shows the panel only for MOUSE_KEY; the other modes hide the whole view. Pressing a button swaps
 * between a pressed and a normal oval background as feedback.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.databinding.ViewMouseOpterateBinding;
import com.renrivia.game.ui.view.floatball.utils.AppScreenUtils;

public class FloatMouseKeyboardView extends LinearLayout implements View.OnTouchListener {

    /**
     * 鼠标键盘操作界面
     */

    public ViewMouseOpterateBinding binding;

    public FloatMouseKeyboardView(Context context) {
        this(context, null);
    }

    public FloatMouseKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMouseKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_mouse_opterate, this, true);
    }

    /**
     * setMode handles only MOUSE_KEY specially; KEYBOARD and GONE both hide this whole view.
     */
    public enum Mode {
        MOUSE_KEY, KEYBOARD, GONE
    }

    private Listener listener;

    public interface Listener {
        void onMouseLeftClick(int action);

        void onMouseRightClick(int action);

        void onMouseMiddleClick(int action);

        void onMouseScrollUpClick(int action);

        void onMouseScrollDownClick(int action);

        void onKeyboardClick();
    }

    /**
     * The first status-bar spacer's params object gets the system status bar height and is then
     * also set on the second spacer. Both spacers therefore share one params instance and the same
     * height.
     */
    public void setStatusBarHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.statusBar.getLayoutParams();
        params.height = AppScreenUtils.getStatusBarHeight();
        binding.statusBar.setLayoutParams(params);
        binding.statusBar2.setLayoutParams(params);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        binding.mouseLeft.setOnTouchListener(this);
        binding.mouseRight.setOnTouchListener(this);
        binding.mouseMiddle.setOnTouchListener(this);
        binding.mouseScrollUp.setOnTouchListener(this);
        binding.mouseScrollDown.setOnTouchListener(this);
        binding.keyboard.setOnTouchListener(this);
    }

    /**
     * Hiding sets only this view to GONE and leaves the buttons' own visibility as it was. Showing
     * makes the view and all five mouse buttons visible but does not touch the keyboard button.
     */
    public void setMode(Mode mode) {
        if (mode == Mode.MOUSE_KEY) {
            setVisibility(View.VISIBLE);
            binding.mouseLeft.setVisibility(View.VISIBLE);
            binding.mouseRight.setVisibility(View.VISIBLE);
            binding.mouseMiddle.setVisibility(View.VISIBLE);
            binding.mouseScrollUp.setVisibility(View.VISIBLE);
            binding.mouseScrollDown.setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only down, up and cancel are handled (a cancel releases like an up); moves return false
        // and reach no listener.
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL) {
            return false;
        }

        // The action passes to the mouse callbacks unchanged, so they receive DOWN, UP or CANCEL.
        // For example, a cancelled press on the left button calls onMouseLeftClick with
        // ACTION_CANCEL.
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackground(getContext().getDrawable(R.drawable.bg_mouse_ovel_press));
        } else {
            // UP and CANCEL both restore the normal background, so a finished or interrupted press
            // is no longer drawn as pressed.
            v.setBackground(getContext().getDrawable(R.drawable.bg_mouse_ovel));
        }

        int viewId = v.getId();
        if (viewId == R.id.mouse_left) {
            listener.onMouseLeftClick(action);
        } else if (viewId == R.id.mouse_right) {
            listener.onMouseRightClick(action);
        } else if (viewId == R.id.mouse_middle) {
            listener.onMouseMiddleClick(action);
        } else if (viewId == R.id.mouse_scroll_up) {
            listener.onMouseScrollUpClick(action);
        } else if (viewId == R.id.mouse_scroll_down) {
            listener.onMouseScrollDownClick(action);
        } else if (viewId == R.id.keyboard) {
            // The keyboard button fires only on UP, once per press; DOWN and CANCEL only change
            // its background.
            if (action == MotionEvent.ACTION_UP) {
                listener.onKeyboardClick();
            }
        }
        // Returning true for a visible button consumes the event, so the button's own touch and
        // click handling does not run. A button that is not visible returns false.
        return v.getVisibility() == View.VISIBLE;
    }
}
