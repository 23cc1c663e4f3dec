/*
 * A menu button with an icon and a label, configured from FloatMenuItemView XML attributes and
 * dimmed when disabled. It matches FloatMenuArrowItemView except that it has no arrow and inflates
 * a different layout. init runs after the superclass constructor, so the children exist before
 * updateEnabledState touches them. The setEnabled override keeps them in step afterwards.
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

public class FloatMenuItemView extends LinearLayout {

    private ImageView iconView;
    private TextView textView;

    public FloatMenuItemView(Context context) {
        super(context);
        init(context, null);
    }

    public FloatMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FloatMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.view_item_menu_button, this, true);

        iconView = findViewById(R.id.icon);
        textView = findViewById(R.id.text);

        // With no attribute set, the layout's default icon and text stay.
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

            // A minLength of 4, for example, sets a four-character hint; 0 or an absent attribute
            // leaves the hint unchanged.
            int minLength = a.getInt(R.styleable.FloatMenuItemView_minLength, 0);
            if (minLength > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < minLength; i++) {
                    sb.append("一");
                }
                textView.setHint(sb);
            }

            a.recycle();
        }

        // 初始化时设置enabled状态
        updateEnabledState(isEnabled());
    }

    /**
     * Declared below init, but as a static constant it is set before any instance runs init.
     */
    private static final float DISABLED_ALPHA = 0.4f;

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

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateEnabledState(enabled);
    }

    private void updateEnabledState(boolean enabled) {
        // A disabled item is both non-clickable and drawn at 40% opacity; re-enabling restores
        // full opacity.
        setClickable(enabled);
        setAlpha(enabled ? 1.0f : DISABLED_ALPHA);

        // The children get the same enabled flag, so state-dependent drawables or text colours in
        // them follow the row.
        iconView.setEnabled(enabled);
        textView.setEnabled(enabled);
    }
}
