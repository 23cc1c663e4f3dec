/*
 * Declares the typed handle for the view_float_ball_quick layout: five FloatMenuItemView fields,
 * set once by the constructor, and static factories that either inflate that layout or wrap a view
 * already inflated from it. Each factory without a component argument passes DataBindingUtil's
 * default component to its deprecated twin, which does the inflate or bind through ViewDataBinding
 * and casts the result to this type.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;
import com.renrivia.game.ui.floatball.FloatMenuItemView;

public abstract class ViewFloatBallQuickBinding extends ViewDataBinding {
    @NonNull
    public final FloatMenuItemView itemDesktop;
    @NonNull
    public final FloatMenuItemView itemGameMenu;
    @NonNull
    public final FloatMenuItemView itemInput;
    @NonNull
    public final FloatMenuItemView itemSwitchApp;
    @NonNull
    public final FloatMenuItemView itemTask;


    /**
     * A subclass passes the views it found in the layout in exactly this order; _localFieldCount
     * is the number of observable fields the subclass tracks.
     */
    protected ViewFloatBallQuickBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatMenuItemView itemDesktop, FloatMenuItemView itemGameMenu, FloatMenuItemView itemInput
        , FloatMenuItemView itemSwitchApp, FloatMenuItemView itemTask
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDesktop = itemDesktop;
        this.itemGameMenu = itemGameMenu;
        this.itemInput = itemInput;
        this.itemSwitchApp = itemSwitchApp;
        this.itemTask = itemTask;
    }

    @NonNull
    public static ViewFloatBallQuickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFloatBallQuickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it, as with LayoutInflater.
        return (ViewFloatBallQuickBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_float_ball_quick, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFloatBallQuickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFloatBallQuickBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the returned root view is detached and has
        // no parent layout parameters.
        return (ViewFloatBallQuickBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_float_ball_quick, null, false, component);
    }

    @NonNull
    public static ViewFloatBallQuickBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFloatBallQuickBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewFloatBallQuickBinding)bind(component, view, R.layout.view_float_ball_quick);
    }
}
