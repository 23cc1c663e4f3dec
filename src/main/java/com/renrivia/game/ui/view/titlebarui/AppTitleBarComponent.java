/*
 * Wraps a title bar layout with a left image button, a centre title text and a right text view.
 * Its chainable setters each make their target child visible before changing it. The child
 * references and the cached white colour are filled in only in onFinishInflate, so every setter
 * must run after the layout has been inflated.
 */
package com.renrivia.game.ui.view.titlebarui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrivia.game.R;

import org.zalrilor.lib.util.RsUtil;

/**
 * Description : 结构标题栏
 */
public class AppTitleBarComponent extends ConstraintLayout {

    /**
     * Child views are found by id in onFinishInflate and stay null until then.
     */
    private ImageView mLeftAction;
    private TextView mTitle;
    private TextView mRightAction;
    /**
     * White is resolved once at inflation, so setTitleContextForWhite needs no lookup.
     */
    private int mColorWhite;

    public AppTitleBarComponent(Context context) {
        super(context);
    }

    public AppTitleBarComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppTitleBarComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftAction = (ImageView) findViewById(R.id.title_left);
        mTitle = findViewById(R.id.title_content);
        mRightAction = findViewById(R.id.title_right);
        mColorWhite = RsUtil.getColor(R.color.white, getContext());
        // The bar forces itself visible on inflation, whatever visibility the layout declared.
        setVisibility(VISIBLE);
    }

    public AppTitleBarComponent setTitleContext(String context) {
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(context);
        return this;
    }

    public AppTitleBarComponent setTitleContextAndColor(String context, int titleColor) {
        mTitle.setVisibility(VISIBLE);
        // Unlike backgroundColor, this resolves the value through the single-argument
        // RsUtil.getColor, without this view's context.
        int color = RsUtil.getColor(titleColor);
        mTitle.setTextColor(color);
        mTitle.setText(context);
        return this;
    }

    public AppTitleBarComponent setTitleContextForWhite(String context) {
        mTitle.setVisibility(VISIBLE);
        mTitle.setTextColor(mColorWhite);
        mTitle.setText(context);
        return this;
    }

    public AppTitleBarComponent setLeftActionListener(int resId, View.OnClickListener onClickListener) {
        mLeftAction.setVisibility(VISIBLE);
        Drawable drawable = RsUtil.getDrawable(resId);
        mLeftAction.setImageDrawable(drawable);
        // A null listener leaves any listener set earlier in place rather than clearing it.
        if (onClickListener != null) {
            mLeftAction.setOnClickListener(onClickListener);
        }
        return this;
    }

    public AppTitleBarComponent setLeftActionListener(View.OnClickListener onClickListener) {
        mLeftAction.setVisibility(VISIBLE);
        if (onClickListener != null) {
            mLeftAction.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * Only swaps the icon and shows it; the click listener is left as it was.
     */
    public AppTitleBarComponent setLeftActionListener(int resId) {
        mLeftAction.setVisibility(VISIBLE);
        Drawable drawable = RsUtil.getDrawable(resId);
        mLeftAction.setImageDrawable(drawable);
        return this;
    }

    public AppTitleBarComponent setRightActionListener(int resId) {
        mRightAction.setVisibility(VISIBLE);
        Drawable drawable = RsUtil.getDrawable(resId);
        // The icon is drawn at the end of the text view at its intrinsic size, and no click
        // listener is attached here.
        mRightAction.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    /**
     * resId is a colour resource, resolved against this view's context before it is applied as the
     * background.
     */
    public AppTitleBarComponent backgroundColor(int resId) {
        setBackgroundColor(RsUtil.getColor(resId, getContext()));
        return this;
    }

    public AppTitleBarComponent backgroundTransparency() {
        backgroundColor(R.color.transparent);
        return this;
    }
}
