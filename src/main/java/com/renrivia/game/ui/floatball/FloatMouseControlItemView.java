/*
 * A single mouse-control tile that inflates its layout and applies an icon and a background colour
 * taken from its own XML attributes.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrivia.game.R;

public class FloatMouseControlItemView extends LinearLayout {

    public FloatMouseControlItemView(Context context) {
        this(context, null);
    }

    public FloatMouseControlItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The one- and two-argument constructors end up here with a null attribute set and a zero
     * style. In that case the layout's icon and background stay as inflated.
     */
    public FloatMouseControlItemView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        inflate(context, R.layout.view_float_mouse_control, this);

        ImageView imageView = findViewById(R.id.icon);

        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatMouseControlItemView);
            if (a.hasValue(R.styleable.FloatMouseControlItemView_fmc_src)) {
                int id = a.getResourceId(R.styleable.FloatMouseControlItemView_fmc_src, 0);
                imageView.setImageResource(id);
            }
            // The background colour changes only when fmc_bgColor is given, so the fallback 0 is
            // never applied.
            if (a.hasValue(R.styleable.FloatMouseControlItemView_fmc_bgColor)) {
                int color = a.getColor(R.styleable.FloatMouseControlItemView_fmc_bgColor, 0);
                setBackgroundColor(color);
            }
        }
    }
}
