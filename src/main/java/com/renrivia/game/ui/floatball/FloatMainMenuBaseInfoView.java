/*
 * Shows the same base-info detail layout as FloatBaseInfoView, but through a binding obtained
 * after inflation rather than from the inflate call.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.databinding.ViewFloatBaseInfoDetailBinding;

public class FloatMainMenuBaseInfoView extends LinearLayout {

    final ViewFloatBaseInfoDetailBinding binding;

    public FloatMainMenuBaseInfoView(Context context) {
        this(context, null);
    }

    public FloatMainMenuBaseInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMainMenuBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_float_base_info_detail, this);
        // inflate added the layout's root as this view's only child, so index 0 is that root and
        // bind attaches the generated binding to it.
        binding = DataBindingUtil.bind(getChildAt(0));
        init();
    }

    private void init() {

    }
}
