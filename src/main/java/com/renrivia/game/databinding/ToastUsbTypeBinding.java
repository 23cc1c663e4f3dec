/*
 * Exposes the toast_usb_type layout as a typed binding that holds its single TextView. Callers
 * either inflate the layout through one of the inflate overloads, all of which end in
 * ViewDataBinding.inflateInternal with R.layout.toast_usb_type, or wrap an already inflated view
 * with bind. Both routes produce the concrete subclass, which fills the content field.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public abstract class ToastUsbTypeBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found in mapping slot 0.
   */
  @NonNull
  public final TextView content;

  protected ToastUsbTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static ToastUsbTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends its layout parameters to the inflated view even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToastUsbTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToastUsbTypeBinding>inflateInternal(inflater, R.layout.toast_usb_type, root, attachToRoot, component);
  }

  @NonNull
  public static ToastUsbTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToastUsbTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no parent layout parameters until the
    // caller attaches it.
    return ViewDataBinding.<ToastUsbTypeBinding>inflateInternal(inflater, R.layout.toast_usb_type, null, false, component);
  }

  public static ToastUsbTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToastUsbTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding type to build for view.
    return (ToastUsbTypeBinding)bind(component, view, R.layout.toast_usb_type);
  }
}
