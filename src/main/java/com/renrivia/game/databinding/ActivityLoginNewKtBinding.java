/*
 * Typed entry point for the activity_login_new_kt layout. inflate creates the tree from
 * R.layout.activity_login_new_kt, with or without a parent, and bind attaches to a tree that is
 * already inflated. Both paths resolve the concrete binding through the library by that layout id
 * and return it as this abstract type, which exposes no view fields.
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
 * Binding for R.layout.activity_login_new_kt, which exposes no views.
 */
public abstract class ActivityLoginNewKtBinding extends ViewDataBinding {
  /**
   * The concrete binding calls this with a local field count of 0, because this layout observes
   * nothing.
   */
  protected ActivityLoginNewKtBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLoginNewKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginNewKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginNewKtBinding>inflateInternal(inflater, R.layout.activity_login_new_kt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginNewKtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component, so this overload behaves like the one that takes
    // a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginNewKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false leaves the tree detached, with no parent
    // layout parameters until the caller adds it.
    return ViewDataBinding.<ActivityLoginNewKtBinding>inflateInternal(inflater, R.layout.activity_login_new_kt, null, false, component);
  }

  public static ActivityLoginNewKtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginNewKtBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an activity_login_new_kt tree, since the cast assumes the
    // lookup by this layout id returned this layout's binding.
    return (ActivityLoginNewKtBinding)bind(component, view, R.layout.activity_login_new_kt);
  }
}
