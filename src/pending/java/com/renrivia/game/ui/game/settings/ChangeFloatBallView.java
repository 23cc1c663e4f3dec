/*
 * Settings row whose seek bar sets the float ball size as a percentage. The bar's raw progress is
 * shifted by progressOffset, both when sent to FloatBallManager and when shown as text.
 * onFinishInflate must run first, because it binds the seek bar and label from the layout and
 * attaches the listener. setProgress converts a percentage back to bar progress and does nothing
 * once the view is detached.
 */
package com.renrivia.game.ui.game.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.annotation.Nullable;

import com.renrivia.game.R;

import common.lib.app.logic.game.floatball.FloatBallManager;

/**
 * @description: 调节悬浮球百分比设置
 */
public class ChangeFloatBallView extends LinearLayout {

    public AppCompatSeekBar seekBar;
    public TextView progressText;
    /**
     * Bar progress 0 maps to 30%, so the lowest selectable percentage is 30 plus the bar's
     * minimum.
     */
    public int progressOffset = 30;

    public ChangeFloatBallView(Context context) {
        super(context);
    }

    public ChangeFloatBallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeFloatBallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        seekBar = findViewById(R.id.cfbv_progress);
        progressText = findViewById(R.id.cfbv_progress_text);
        setupSeekBarListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        seekBar = null;
    }

    public void setupSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The manager singleton is fetched lazily on the first change and cached in
                // controller for later callbacks.
                if (controller == null) {
                    controller = FloatBallManager.getInstance();
                }
                // Example: progress 50 sends 80 to setPercent and shows "80%". This also runs when
                // setProgress moves the bar from code, not only on user drags.
                controller.setPercent(progress + progressOffset, false);
                progressText.setText(TextUtils.concat(String.valueOf(progress + progressOffset), "%"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    /**
     * Takes a percentage and subtracts the offset, so setProgress(80) puts the bar at 50. If that
     * changes the value, the listener then pushes 80 back to the manager.
     */
    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress - progressOffset);
        }
    }

    public FloatBallManager controller;
}
