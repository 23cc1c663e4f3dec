/*
 * Combines a Switch, a title and an optional subtitle into one settings row inflated from a
 * layout. XML attributes set the initial checked state and the texts. The public methods forward
 * checked state, enabled state and the change listener to the inner Switch, so callers never touch
 * the Switch directly.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.renrivia.game.R;

public class SwitchMenuView extends LinearLayout {
    private Switch mSwitch;
    private TextView tvText;
    private TextView tvSubtitle;

    public SwitchMenuView(Context context) {
        this(context, null);
    }

    public SwitchMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_switch_menu, this);

        mSwitch = (Switch) findViewById(R.id.switch_view);
        tvText = (TextView) findViewById(R.id.tv_text);
        // These lookups need the inflate above, and init needs them before it can apply the
        // attributes.
        tvSubtitle = (TextView) findViewById(R.id.tv_subtitle);

        init(context, attrs);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        this.mSwitch.setChecked(checked);
    }

    /**
     * This only sets the text; the subtitle becomes visible only when the sm_subtitle attribute
     * was given in XML.
     */
    public void setSubtitle(String subtitle) {
        tvSubtitle.setText(subtitle);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the Switch is enabled or disabled, and it is dimmed to 30% alpha when disabled. The
        // row's own enabled flag is left untouched, which is why isEnabled reads the Switch.
        mSwitch.setEnabled(enabled);
        mSwitch.setAlpha(enabled ? 1f : 0.3f);
    }

    @Override
    public boolean isEnabled() {
        return mSwitch.isEnabled();
    }

    private void init(Context context, AttributeSet attrs) {
        // Views created in code pass null attrs and keep the layout's defaults.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchMenuView);
            if (typedArray.hasValue(R.styleable.SwitchMenuView_sm_checked)) {
                boolean checked = typedArray.getBoolean(R.styleable.SwitchMenuView_sm_checked, false);
                mSwitch.setChecked(checked);
            }
            if (typedArray.hasValue(R.styleable.SwitchMenuView_sm_text)) {
                String text = typedArray.getString(R.styleable.SwitchMenuView_sm_text);
                if (text != null) {
                    tvText.setText(text);
                }
            }
            if (typedArray.hasValue(R.styleable.SwitchMenuView_sm_subtitle)) {
                String subtitle = typedArray.getString(R.styleable.SwitchMenuView_sm_subtitle);
                if (subtitle != null) {
                    tvSubtitle.setVisibility(VISIBLE);
                    tvSubtitle.setText(subtitle);
                }
            }
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }
}
