/*
 * A SeekBar that turns its integer progress into float values in fixed steps. Progress index i
 * stands for minValue + i * stepSize, and the bar's max is the number of whole steps in the range.
 * Only user drags are reported, through OnStepChangeListener.
 */
package com.renrivia.game.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class StepSeekBar extends AppCompatSeekBar {

    private float minValue = 0f;
    private float maxValue = 3f;
    private float stepSize = 0.2f;

    private OnStepChangeListener onStepChangeListener;

    public StepSeekBar(Context context) {
        super(context);
        init();
    }

    public StepSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Truncates to whole steps; for example min 0, max 1, step 0.3 gives 3.33, so max is 3 and
        // the top value is 0.9.
        setMax((int) ((maxValue - minValue) / stepSize));
        // This takes the bar's own change listener and replaces any set earlier, so outside code
        // should listen through setOnStepChangeListener.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes from setProgress or setCurrentValue are not reported.
                if (fromUser) {
                    // 计算当前选择的值
                    float currentValue = minValue + progress * stepSize;
                    // 通知监听器当前刻度值变化
                    if (onStepChangeListener != null) {
                        onStepChangeListener.onStepChanged(currentValue);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 开始拖动SeekBar时的回调
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 停止拖动SeekBar时的回调
            }
        });
    }

    public void setValueRange(float minValue, float maxValue, float stepSize) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = stepSize;
        // Only the max is recomputed, and the SeekBar clamps progress to it; the index is kept, so
        // the value it stands for changes with the new range.
        init();
    }

    public void setCurrentValue(float currentValue) {
        // 计算当前值对应的刻度索引
        int progress = (int) ((currentValue - minValue) / stepSize);
        // 设置SeekBar的进度
        setProgress(progress);
    }

    public float getCurrentValue() {
        // The inverse of the mapping above, so it returns the snapped value rather than what was
        // passed to setCurrentValue.
        return minValue + getProgress() * stepSize;
    }

    public void setOnStepChangeListener(OnStepChangeListener listener) {
        this.onStepChangeListener = listener;
    }

    public interface OnStepChangeListener {
        void onStepChanged(float newValue);
    }
}
