/*
 * A reusable menu row that inflates view_arrow_more_menu into itself and fills a main text and an
 * optional subtitle. The values come from the am_text and am_subtitle XML attributes, or from the
 * setters at runtime.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrivia.game.R;

public class ArrowMoreView extends LinearLayout {
    private TextView tvText, tvSubtitle;

    public ArrowMoreView(Context context) {
        this(context, null);
    }

    public ArrowMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so the layout is always inflated and both TextViews are
     * found before init reads the attributes.
     */
    public ArrowMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_arrow_more_menu, this);

        tvText = findViewById(R.id.tv_text);
        tvSubtitle = findViewById(R.id.tv_subtitle);

        init(context, attrs);
    }

    /**
     * Without attributes, such as when built in code, the layout's own text and visibility stay
     * unchanged.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArrowMoreView);

            if (ta.hasValue(R.styleable.ArrowMoreView_am_text)) {
                String text = ta.getString(R.styleable.ArrowMoreView_am_text);
                if (text != null) {
                    tvText.setText(text);
                }
            }

            if (ta.hasValue(R.styleable.ArrowMoreView_am_subtitle)) {
                String subtitle = ta.getString(R.styleable.ArrowMoreView_am_subtitle);
                if (subtitle != null) {
                    // The subtitle becomes visible only when am_subtitle is present and non-null;
                    // otherwise it keeps whatever visibility the layout gives it.
                    tvSubtitle.setVisibility(VISIBLE);
                    tvSubtitle.setText(subtitle);
                }
            }
        }
    }

    /**
     * Changes only the text; call setSubtitleVisisble as well if the subtitle may still be hidden.
     */
    public void setSubtitle(String subtitle) {
        tvSubtitle.setText(subtitle);
    }

    public void setSubtitleVisisble(boolean isVisisble) {
        tvSubtitle.setVisibility(isVisisble ? View.VISIBLE : View.GONE);
    }
}
