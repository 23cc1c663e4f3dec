/*
 * Declares the typed view handles of the fragment_keyboard_storage layout, two bindable listener
 * variables, and static factories that inflate or bind that layout through ViewDataBinding. A
 * subclass passes the views into the protected constructor and implements setChecked and setClick,
 * which store a listener for the next binding pass.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public abstract class FragmentKeyboardStorageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView addKey;
    @NonNull
    public final android.widget.RadioButton button1;
    @NonNull
    public final android.widget.RadioButton button2;
    @NonNull
    public final android.widget.RadioButton button3;
    @NonNull
    public final com.renrivia.game.databinding.ItemKeyboardSearchMenuBinding itemKeyboardSearchMenu;
    @NonNull
    public final com.renrivia.game.databinding.ItemKeyboardUserMenuBinding itemKeyboardUserMenu;
    @NonNull
    public final ListTipsBinding list1;
    @NonNull
    public final ListTipsBinding list2;
    @NonNull
    public final ListTipsBinding list3;
    @NonNull
    public final ListTipsBinding list4;
    @NonNull
    public final android.widget.ImageView titleLeft;
    /**
     * In the implementation, this checked listener is shared by the three radio buttons; it is
     * null until set.
     */
    @Bindable
    protected android.widget.CompoundButton.OnCheckedChangeListener mChecked;
    /**
     * In the implementation, this click listener is applied to the addKey and titleLeft images.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks; the
     * view arguments are stored as given.
     */
    protected FragmentKeyboardStorageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView addKey
            , android.widget.RadioButton button1
            , android.widget.RadioButton button2
            , android.widget.RadioButton button3
            , com.renrivia.game.databinding.ItemKeyboardSearchMenuBinding itemKeyboardSearchMenu
            , com.renrivia.game.databinding.ItemKeyboardUserMenuBinding itemKeyboardUserMenu
            , ListTipsBinding list1
            , ListTipsBinding list2
            , ListTipsBinding list3
            , ListTipsBinding list4
            , android.widget.ImageView titleLeft
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addKey = addKey;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.itemKeyboardSearchMenu = itemKeyboardSearchMenu;
        this.itemKeyboardUserMenu = itemKeyboardUserMenu;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.titleLeft = titleLeft;
    }

    /**
     * Resolves the default component and delegates to the four-argument form.
     */
    public static FragmentKeyboardStorageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentKeyboardStorageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic call casts whatever binding the layout resolves to into this type.
        return ViewDataBinding.<FragmentKeyboardStorageBinding>inflateInternal(inflater, R.layout.fragment_keyboard_storage, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view is neither attached nor given layout params from
     * a parent.
     */
    public static FragmentKeyboardStorageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentKeyboardStorageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentKeyboardStorageBinding>inflateInternal(inflater, R.layout.fragment_keyboard_storage, null, false, component);
    }

    /**
     * Binds a view that is already inflated from this layout instead of inflating a new one.
     */
    public static FragmentKeyboardStorageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentKeyboardStorageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Throws ClassCastException if bind returns a binding of another type.
        return (FragmentKeyboardStorageBinding) bind(component, view, R.layout.fragment_keyboard_storage);
    }

    public android.widget.CompoundButton.OnCheckedChangeListener getChecked() {
        return mChecked;
    }

    /**
     * Implementations store the listener and schedule a rebind; the views change only on the next
     * binding pass.
     */
    public abstract void setChecked(@Nullable android.widget.CompoundButton.OnCheckedChangeListener Checked);

    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Called by setVariable for variable id 3; a null listener clears the click handler on the
     * bound views.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener Click);

}
