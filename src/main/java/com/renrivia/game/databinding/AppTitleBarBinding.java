/*
 * Abstract binding for R.layout.app_title_bar that exposes no views or variables, so it mainly
 * serves as a typed handle returned by the static factories. Each inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with the app_title_bar layout id. The overloads
 * without a component argument pass DataBindingUtil's default component.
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
 * Binding for R.layout.app_title_bar, which exposes no views.
 */
public abstract class AppTitleBarBinding extends ViewDataBinding {
  protected AppTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's attachToRoot choice; the single-argument overload always inflates
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppTitleBarBinding>inflateInternal(inflater, R.layout.app_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AppTitleBarBinding>inflateInternal(inflater, R.layout.app_title_bar, null, false, component);
  }

  public static AppTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from app_title_bar.
    return (AppTitleBarBinding)bind(component, view, R.layout.app_title_bar);
  }
}
