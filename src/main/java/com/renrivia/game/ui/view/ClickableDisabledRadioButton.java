/*
 * Radio button that still reports taps while disabled: onTouchEvent hands the finger-up of a
 * disabled button to the registered OnDisabledClickListener and consumes it. Enabled buttons,
 * other touch actions and a missing listener fall through to the normal radio button handling.
 */
package com.renrivia.game.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

public class ClickableDisabledRadioButton extends AppCompatRadioButton {
    public ClickableDisabledRadioButton(@NonNull Context context) {
        super(context);
    }

    public ClickableDisabledRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableDisabledRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnDisabledClickListener onDisabledClickListener;


    public interface OnDisabledClickListener {
        public void onDisabledClick(View view);
    }

    public void setOnDisabledClickListener(OnDisabledClickListener onDisabledClickListener) {
        this.onDisabledClickListener = onDisabledClickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP triggers the callback, so one tap fires it once; the preceding
        // ACTION_DOWN still goes to the superclass.
        if (!isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            if (onDisabledClickListener != null) {
                onDisabledClickListener.onDisabledClick(this);
                // Returning true keeps the superclass from also handling this finger-up.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
