/*
 * Binding for layout_need_login with no view fields: it only wraps the root and provides inflate
 * and bind factories. Component-free overloads pass DataBindingUtil's default component to the
 * deprecated overloads. Those give R.layout.layout_need_login to the library and return its
 * binding cast to this type.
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
 * Binding for R.layout.layout_need_login, which exposes no views.
 */
public abstract class LayoutNeedLoginBinding extends ViewDataBinding {
  /**
   * Takes no views because no ids are mapped; the subclass passes 0 for the observed field count.
   */
  protected LayoutNeedLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the new tree is added to root; the binding is built either way.
   */
  @NonNull
  public static LayoutNeedLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNeedLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNeedLoginBinding>inflateInternal(inflater, R.layout.layout_need_login, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNeedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNeedLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutNeedLoginBinding>inflateInternal(inflater, R.layout.layout_need_login, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout in a binding instead of inflating a new tree.
   */
  public static LayoutNeedLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNeedLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNeedLoginBinding)bind(component, view, R.layout.layout_need_login);
  }
}
