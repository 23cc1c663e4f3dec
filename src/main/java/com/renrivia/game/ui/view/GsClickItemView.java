package com.renrivia.game.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrivia.game.R;

/**
 * An icon above a label for the in-game menu (microphone, sound, net status, exit ...). The
 * selected state reaches the icon and label, so state-list drawables and colours switch with it;
 * while disabled the gs_disable_icon is shown.
 */
public class GsClickItemView extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mText;
    private Drawable mIconDrawable;
    private Drawable mDisableIconDrawable;

    public GsClickItemView(Context context) {
        this(context, null);
    }

    public GsClickItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GsClickItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        mIcon = new ImageView(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        addView(mIcon, new LayoutParams(size, size));

        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mText.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        addView(mText, textParams);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GsClickItemView);
        mIconDrawable = ta.getDrawable(R.styleable.GsClickItemView_gs_icon);
        mDisableIconDrawable = ta.getDrawable(R.styleable.GsClickItemView_gs_disable_icon);
        CharSequence text = ta.getText(R.styleable.GsClickItemView_gs_text);
        ta.recycle();

        mText.setText(text);
        updateIcon();
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    public void setIcon(Drawable icon) {
        mIconDrawable = icon;
        updateIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mIcon.setEnabled(enabled);
        mText.setEnabled(enabled);
        updateIcon();
    }

    private void updateIcon() {
        if (!isEnabled() && mDisableIconDrawable != null) {
            mIcon.setImageDrawable(mDisableIconDrawable);
        } else {
            mIcon.setImageDrawable(mIconDrawable);
        }
    }
}
