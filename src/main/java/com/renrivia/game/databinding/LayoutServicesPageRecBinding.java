/*
 * Wraps the root of layout_services_page_rec in a binding that exposes no views and only offers
 * factories. Each inflate or bind overload without a component substitutes DataBindingUtil's
 * default component and forwards to a deprecated overload. That overload hands
 * R.layout.layout_services_page_rec to the library and casts the result to this type.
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
 * Binding for R.layout.layout_services_page_rec, which exposes no views.
 */
public abstract class LayoutServicesPageRecBinding extends ViewDataBinding {
  /**
   * No view parameters, matching a subclass that maps only the root and passes 0 observed fields.
   */
  protected LayoutServicesPageRecBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Use this form when the tree should get layout parameters from root; pass false to add it to
   * the parent later.
   */
  @NonNull
  public static LayoutServicesPageRecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutServicesPageRecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutServicesPageRecBinding>inflateInternal(inflater, R.layout.layout_services_page_rec, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutServicesPageRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutServicesPageRecBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the tree is returned unattached.
    return ViewDataBinding.<LayoutServicesPageRecBinding>inflateInternal(inflater, R.layout.layout_services_page_rec, null, false, component);
  }

  public static LayoutServicesPageRecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutServicesPageRecBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutServicesPageRecBinding)bind(component, view, R.layout.layout_services_page_rec);
  }
}
