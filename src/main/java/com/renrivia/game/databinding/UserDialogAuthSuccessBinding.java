/*
 * Typed handle on the user_dialog_auth_success layout, exposing one TextView as success. The two
 * non-deprecated inflate overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones, which call inflateInternal with R.layout.user_dialog_auth_success. bind does
 * the same for a view that is already inflated.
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

public abstract class UserDialogAuthSuccessBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the concrete subclass takes it from mapping slot 1.
   */
  @NonNull
  public final TextView success;

  protected UserDialogAuthSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView success) {
    super(_bindingComponent, _root, _localFieldCount);
    this.success = success;
  }

  @NonNull
  public static UserDialogAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends its layout parameters to the inflated view even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserDialogAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserDialogAuthSuccessBinding>inflateInternal(inflater, R.layout.user_dialog_auth_success, root, attachToRoot, component);
  }

  @NonNull
  public static UserDialogAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserDialogAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserDialogAuthSuccessBinding>inflateInternal(inflater, R.layout.user_dialog_auth_success, null, false, component);
  }

  public static UserDialogAuthSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDialogAuthSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding type to build for view.
    return (UserDialogAuthSuccessBinding)bind(component, view, R.layout.user_dialog_auth_success);
  }
}
