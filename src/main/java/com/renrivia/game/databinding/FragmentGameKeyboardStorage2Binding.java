/*
 * Declares the view handles for the fragment_game_keyboard_storage2 layout. These are a close
 * image, manage and complete buttons, a top-menu bar with a title and a CommonTabLayout, a
 * background image with a tint view, and two ListTipsBinding includes. The one layout variable, a
 * click listener, lives in mClick. The subclass implements setClick, and getClick just returns the
 * field. The inflate overloads without a component fill in DataBindingUtil's default one, and all
 * of them end in inflateInternal with R.layout.fragment_game_keyboard_storage2. bind wraps a view
 * that already exists.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.button.MaterialButton;
import com.renrivia.game.R;

@SuppressWarnings("unchecked")
public abstract class FragmentGameKeyboardStorage2Binding extends ViewDataBinding {
    @NonNull
    public final TextView btnComplete;
    @NonNull
    public final MaterialButton btnManager;
    @NonNull
    public final ConstraintLayout clTopMenu;
    @NonNull
    public final ImageView ivClose;
    /**
     * list1 and list2 are the bindings of two separate includes, each with its own views.
     */
    @NonNull
    public final ListTipsBinding list1;
    @NonNull
    public final ListTipsBinding list2;
    @NonNull
    public final ImageView menuBackgroundImage;
    @NonNull
    public final View menuBackgroundTint;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected View.OnClickListener mClick;

    protected FragmentGameKeyboardStorage2Binding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnComplete, MaterialButton btnManager,
        ConstraintLayout clTopMenu, ImageView ivClose, ListTipsBinding list1, ListTipsBinding list2,
        ImageView menuBackgroundImage, View menuBackgroundTint, CommonTabLayout tabLayout,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
            this.btnComplete = btnComplete;
        this.btnManager = btnManager;
        this.clTopMenu = clTopMenu;
        this.ivClose = ivClose;
        this.list1 = list1;
        this.list2 = list2;
        this.menuBackgroundImage = menuBackgroundImage;
        this.menuBackgroundTint = menuBackgroundTint;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
    }

    public abstract void setClick(@Nullable View.OnClickListener Click);

    @Nullable
    public View.OnClickListener getClick() {
        // Returns the last listener stored by setClick, or null before any call.
        return mClick;
    }

    @NonNull
    public static FragmentGameKeyboardStorage2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameKeyboardStorage2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGameKeyboardStorage2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, the view gets root's layout params but is not added to root.
        return ViewDataBinding.<FragmentGameKeyboardStorage2Binding>inflateInternal(
                inflater, R.layout.fragment_game_keyboard_storage2, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentGameKeyboardStorage2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentGameKeyboardStorage2Binding>inflateInternal(
                inflater, R.layout.fragment_game_keyboard_storage2, null, false, component);
    }

    public static FragmentGameKeyboardStorage2Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGameKeyboardStorage2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from this layout, without inflating it again.
        return (FragmentGameKeyboardStorage2Binding)bind(component, view, R.layout.fragment_game_keyboard_storage2);
    }
}
