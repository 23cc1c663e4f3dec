/*
 * Declares the view handles for the fragment_game_keyboard_storage layout: two RadioButtons, a
 * left title image and four ListTipsBinding includes. It also declares two layout variables, a
 * checked-change listener in mChecked and a click listener in mClick. Each variable has an
 * abstract setter, whose body comes from a subclass, and a getter that only returns the field. The
 * inflate overloads without a component use DataBindingUtil's default, and all of them reach
 * inflateInternal with R.layout.fragment_game_keyboard_storage. bind wraps a view already inflated
 * from that layout.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

@SuppressWarnings("unchecked")
public abstract class FragmentGameKeyboardStorageBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton button1;
    @NonNull
    public final RadioButton button2;
    /**
     * list1 to list4 are the bindings of four included layouts, not plain views.
     */
    @NonNull
    public final ListTipsBinding list1;
    @NonNull
    public final ListTipsBinding list2;
    @NonNull
    public final ListTipsBinding list3;
    @NonNull
    public final ListTipsBinding list4;
    @NonNull
    public final ImageView titleLeft;
    @Bindable
    protected CompoundButton.OnCheckedChangeListener mChecked;
    @Bindable
    protected View.OnClickListener mClick;

    protected FragmentGameKeyboardStorageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RadioButton button1, RadioButton button2, ListTipsBinding list1,
        ListTipsBinding list2, ListTipsBinding list3, ListTipsBinding list4, ImageView titleLeft) {
        super(_bindingComponent, _root, _localFieldCount);
            this.button1 = button1;
        this.button2 = button2;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.titleLeft = titleLeft;
    }

    public abstract void setChecked(@Nullable CompoundButton.OnCheckedChangeListener Checked);

    @Nullable
    public CompoundButton.OnCheckedChangeListener getChecked() {
        // Returns whatever setChecked last stored, or null before any call.
        return mChecked;
    }

    public abstract void setClick(@Nullable View.OnClickListener Click);

    @Nullable
    public View.OnClickListener getClick() {
        // Returns whatever setClick last stored, or null before any call.
        return mClick;
    }

    @NonNull
    public static FragmentGameKeyboardStorageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameKeyboardStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGameKeyboardStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentGameKeyboardStorageBinding>inflateInternal(
                inflater, R.layout.fragment_game_keyboard_storage, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentGameKeyboardStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root is inflated detached and without parent layout params.
        return ViewDataBinding.<FragmentGameKeyboardStorageBinding>inflateInternal(
                inflater, R.layout.fragment_game_keyboard_storage, null, false, component);
    }

    public static FragmentGameKeyboardStorageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGameKeyboardStorageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for this view and layout id.
        return (FragmentGameKeyboardStorageBinding)bind(component, view, R.layout.fragment_game_keyboard_storage);
    }
}
