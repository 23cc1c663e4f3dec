/*
 * Hosts the display-settings panel of the floating menu by inflating its data-bound layout into
 * this LinearLayout and exposing the binding.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.databinding.ViewFloatDisplaySettingBinding;
import com.renrivia.game.ui.me.material.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FloatDisplaySettingView extends LinearLayout {

    public ViewFloatDisplaySettingBinding binding;
    public SpinnerAdapter spinnerAdapter;
    private List<String> mResolutionList = new ArrayList<>();
    private int selectPosition = -1;

    /**
     * This constructor does the work. The one- and two-argument forms pass a null attribute set
     * and a zero default style down to it. Inflating with attachToRoot true makes the layout this
     * view's child.
     */
    public FloatDisplaySettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_float_display_setting, this, true);
    }

    public FloatDisplaySettingView(Context context) {
        this(context, null);
    }

    public FloatDisplaySettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
