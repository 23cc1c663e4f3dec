/*
 * Helpers that configure a TitleBarBinding for views. Each show method first makes the whole title
 * layout visible, then reveals and fills the part it handles. Left-button taps finish the hosting
 * activity unless a listener is given. The right button can show text, an icon on either side, and
 * a color, and the private showRight uses -1 to mean an icon or color is absent.
 */
package com.renrivia.game.comm;

import android.app.Activity;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.renrivia.game.databinding.TitleBarBinding;
import com.renrivia.game.ui.view.titlebarui.AppTitleBarComponent;

import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.ui.DispatcherView;
import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

@SuppressWarnings("unchecked")
public abstract class BaseView<Presenter extends DispatcherPresenter> extends DispatcherView<Presenter> {

    public AppTitleBarComponent getTitleBarComponent(TitleBarBinding mTitleLayout, boolean autoCloseOnLeftAction) {
        AppTitleBarComponent layout = mTitleLayout.titleLayout;
        // The finish action is attached only when autoCloseOnLeftAction is true; otherwise the
        // layout is returned with its current listener.
        if (autoCloseOnLeftAction) layout.setLeftActionListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(android.view.View v) {
                BaseView.this.activity.finish();
            }
        });
        return layout;
    }

    public void showTitle(TitleBarBinding mTitleLayout, CharSequence text) {
        mTitleLayout.titleLayout.setVisibility(android.view.View.VISIBLE);
        mTitleLayout.titleContent.setText(text);
    }

    public void showLeft(TitleBarBinding mTitleLayout) {
        showLeft(mTitleLayout, null);
    }

    public void showLeft(TitleBarBinding mTitleLayout, android.view.View.OnClickListener listener) {
        mTitleLayout.titleLayout.setVisibility(android.view.View.VISIBLE);
        mTitleLayout.titleLeft.setVisibility(android.view.View.VISIBLE);
        // An anonymous BasePresenter serves only as the binding's click handler; its initView
        // returns null. With no listener, a tap finishes the view's context when it is an
        // Activity; otherwise the tap goes to the listener.
        mTitleLayout.setClick(new BasePresenter() {
            @Override
            protected DispatcherView initView() {
                return null;
            }

            @Override
            public void onClick(android.view.View v) {
                if (listener == null) {
                    if (v.getContext() instanceof Activity) {
                        Activity activity = ((Activity) v.getContext());
                        activity.finish();
                    }
                } else listener.onClick(v);
            }
        });
    }

    /**
     * Text-only variant: iconRes -1 removes any drawable, and colorRes is applied.
     */
    protected void showRight(TitleBarBinding mTitleLayout, String text, @ColorRes int colorRes, android.view.View.OnClickListener listener) {
        showRight(mTitleLayout, -1, text, false, colorRes, listener);
    }

    /**
     * Icon-only variant: empty text, icon on the right, color left unchanged.
     */
    protected void showRight(TitleBarBinding mTitleLayout, @DrawableRes int iconRes, android.view.View.OnClickListener listener) {
        showRight(mTitleLayout, iconRes, "", true, -1, listener);
    }

    protected void showRight(TitleBarBinding mTitleLayout, @DrawableRes int iconRes, String text, boolean right, android.view.View.OnClickListener listener) {
        showRight(mTitleLayout, iconRes, text, right, -1, listener);
    }

    private void showRight(TitleBarBinding mTitleLayout, @DrawableRes int iconRes, String text, boolean right, @ColorRes int colorRes, android.view.View.OnClickListener listener) {
        mTitleLayout.titleLayout.setVisibility(android.view.View.VISIBLE);
        mTitleLayout.titleRight.setVisibility(android.view.View.VISIBLE);
        mTitleLayout.titleRight.setText(text);
        // -1 skips coloring, so the text keeps its previous color.
        if (colorRes != -1) mTitleLayout.titleRight.setTextColor(RsUtil.getColor(colorRes));
        if (iconRes != -1) {
            // right=false puts the icon at the start edge and right=true at the end edge; the top
            // and bottom slots stay empty.
            mTitleLayout.titleRight.setCompoundDrawables(
                    right ? null : RsUtil.getDrawable(iconRes), null,
                    right ? RsUtil.getDrawable(iconRes) : null, null);
        } else {
            // Clears drawables so an icon from an earlier call does not linger.
            mTitleLayout.titleRight.setCompoundDrawables(null, null, null, null);
        }
        mTitleLayout.titleRight.setOnClickListener(listener);
    }
}
