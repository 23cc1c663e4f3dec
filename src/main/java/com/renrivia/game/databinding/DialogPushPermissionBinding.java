/*
 * Provides typed inflate and bind entry points for the dialog_push_permission layout, with no
 * fields of its own. Each overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id and casts the result. Overloads lacking a component argument use
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for R.layout.dialog_push_permission, which exposes no views.
 */
public abstract class DialogPushPermissionBinding extends ViewDataBinding {
  /**
   * Hands _localFieldCount to ViewDataBinding; the subclass passes 0 since nothing is observed.
   */
  protected DialogPushPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogPushPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; the layout is attached to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPushPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPushPermissionBinding>inflateInternal(inflater, R.layout.dialog_push_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPushPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPushPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<DialogPushPermissionBinding>inflateInternal(inflater, R.layout.dialog_push_permission, null, false, component);
  }

  public static DialogPushPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPushPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a dialog_push_permission layout and casts the binding found for it.
    return (DialogPushPermissionBinding)bind(component, view, R.layout.dialog_push_permission);
  }
}
