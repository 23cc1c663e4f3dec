/*
 * Inflates the operate-settings layout with data binding and attaches it as this LinearLayout's
 * content. The other two constructors chain into the last one, so the public binding field is
 * always set once construction finishes, and callers reach the child views through it.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.databinding.ViewFloatOperateSettingBinding;

public class FloatOperateSettingView extends LinearLayout {
    public ViewFloatOperateSettingBinding binding;

    public FloatOperateSettingView(Context context) {
        this(context, null);
    }

    public FloatOperateSettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatOperateSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_float_operate_setting, this, true);
    }
}
