/*
 * Slider for the float ball size whose range is shifted by mMinLimit, so zero on the bar means the
 * minimum size. setProgress converts a size into bar units. The change listener converts back,
 * forwards the size to the SettingControl singleton and shows it as a percentage.
 */
package com.renrivia.game.ui.game.settings.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.renrivia.game.R;
import com.renrivia.game.ui.game.settings.cache.SettingControl;

/**
 * 设置界面的View
 * 悬浮球大小调整布局
 */
public class ChangeFloatBallView extends FrameLayout {
    private SettingControl instance;
    private AppCompatSeekBar mSeekBar;
    private TextView mProgressText;
    /**
     * Offset between bar units and size: bar 0 is size 30, and bar 20 is size 50.
     */
    private int mMinLimit = 30;//也就是最小的大小

    public ChangeFloatBallView(Context context) {
        super(context);
    }

    public ChangeFloatBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeFloatBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        // Null before inflation and again after detaching, so calls made then are ignored.
        if (mSeekBar != null) {
            // For example, setProgress(50) sets the bar to 20. A size below 30 gives a negative
            // value, which the bar clamps to 0.
            mSeekBar.setProgress(progress - mMinLimit);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mSeekBar = findViewById(R.id.cfbv_progress);
        mProgressText = findViewById(R.id.cfbv_progress_text);

        initListener();
    }

    /**
     * 监听滑动条变化
     */
    public void initListener() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (instance == null)
                    instance = SettingControl.getInstance();
                // Also runs for programmatic changes, since fromUser is not checked, so
                // setProgress pushes the size to SettingControl as well.
                instance.progress(mMinLimit + progress, false);
                mProgressText.setText(TextUtils.concat(
                        String.valueOf(progress + mMinLimit), "%"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mSeekBar = null;
    }
}
