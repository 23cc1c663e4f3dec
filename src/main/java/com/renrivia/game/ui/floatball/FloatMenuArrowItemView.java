/*
 * A menu row with an icon, a label and a trailing arrow, configured from attributes of the
 * FloatMenuItemView styleable and dimmed when disabled. Each constructor calls its own super and
 * then init. init inflates the row, reads the attributes and syncs the enabled look. Later
 * setEnabled calls run the same sync through updateEnabledState.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrivia.game.R;

public class FloatMenuArrowItemView extends LinearLayout {

    private ImageView iconView;
    private TextView textView;
    private ImageView arrowView;

    /**
     * Alpha applied to the whole row while disabled; enabled rows use 1.0.
     */
    private static final float DISABLED_ALPHA = 0.4f;

    public FloatMenuArrowItemView(Context context) {
        super(context);
        init(context, null);
    }

    public FloatMenuArrowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FloatMenuArrowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.view_float_ball_arrow_item, this, true);

        iconView = findViewById(R.id.icon);
        textView = findViewById(R.id.text);
        arrowView = findViewById(R.id.iv_arrow);

        // Without an attribute set, as with the one-argument constructor, the row keeps the
        // layout's own icon, text and arrow.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatMenuItemView);

            // 设置图标
            if (a.hasValue(R.styleable.FloatMenuItemView_itemIcon)) {
                int iconRes = a.getResourceId(R.styleable.FloatMenuItemView_itemIcon, 0);
                iconView.setImageResource(iconRes);
            }

            // 设置文字
            String text = a.getString(R.styleable.FloatMenuItemView_itemText);
            if (text != null) {
                textView.setText(text);
            }

            // A positive minLength sets a hint of that many repeated characters; for example, 3
            // gives a three-character hint. The TextView shows the hint while its text is empty.
            int minLength = a.getInt(R.styleable.FloatMenuItemView_minLength, 0);
            if (minLength > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < minLength; i++) {
                    sb.append("一");
                }
                textView.setHint(sb);
            }

            // The arrow is shown by default. Turning it off uses INVISIBLE, so the row keeps the
            // arrow's space.
            boolean isShowArrow = a.getBoolean(R.styleable.FloatMenuItemView_showArrow, true);
            if (!isShowArrow) {
                arrowView.setVisibility(INVISIBLE);
            }

            // Releases the TypedArray once all attributes have been read.
            a.recycle();
        }

        // 初始化时设置enabled状态
        updateEnabledState(isEnabled());
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * 设置点击监听器
     */
    public void setOnItemClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /**
     * Overridden so that every enabled change, whether from this class or from callers such as the
     * menu views, also updates clickability, alpha and the child views.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateEnabledState(enabled);
    }

    private void updateEnabledState(boolean enabled) {
        // Setting clickable to false stops the row from taking clicks. A later
        // setOnItemClickListener marks it clickable again, but the framework does not deliver
        // clicks to a disabled view.
        setClickable(enabled);
        setAlpha(enabled ? 1.0f : DISABLED_ALPHA);

        iconView.setEnabled(enabled);
        textView.setEnabled(enabled);
        arrowView.setEnabled(enabled);
    }
}
