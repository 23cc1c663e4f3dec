/*
 * Declares the typed handle for the dialog_keyboard_type layout: one bindable field holding a
 * checked-change listener, a getter for it and an abstract setter, plus static inflate and bind
 * entry points. Every entry point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.dialog_keyboard_type, which exposes no views and the variables check.
 */
public abstract class DialogKeyboardTypeBinding extends ViewDataBinding {
  /**
   * The subclass's setCheck writes this together with a dirty bit and a change notification;
   * assigning the field directly would skip both and leave the buttons holding the old listener.
   */
  @Bindable
  protected CompoundButton.OnCheckedChangeListener mCheck;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * passes 0.
   */
  protected DialogKeyboardTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCheck(@Nullable CompoundButton.OnCheckedChangeListener check);

  @Nullable
  public CompoundButton.OnCheckedChangeListener getCheck() {
    return mCheck;
  }

  @NonNull
  public static DialogKeyboardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKeyboardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogKeyboardTypeBinding>inflateInternal(inflater, R.layout.dialog_keyboard_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogKeyboardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKeyboardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The caller must add the returned root view
    // itself, and no parent layout params are applied to it.
    return ViewDataBinding.<DialogKeyboardTypeBinding>inflateInternal(inflater, R.layout.dialog_keyboard_type, null, false, component);
  }

  public static DialogKeyboardTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKeyboardTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root inflated from dialog_keyboard_type; the binding found for it
    // is cast to this type.
    return (DialogKeyboardTypeBinding)bind(component, view, R.layout.dialog_keyboard_type);
  }
}
