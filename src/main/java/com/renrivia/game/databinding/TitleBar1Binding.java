/*
 * A binding type for title_bar1 that exposes no views. Its static overloads inflate the layout or
 * bind an existing root, all through the library with R.layout.title_bar1. When no component is
 * given, they use DataBindingUtil's default one.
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
 * Binding for R.layout.title_bar1, which exposes no views.
 */
public abstract class TitleBar1Binding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, and the subclass passes 0 observed fields.
   */
  protected TitleBar1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TitleBar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleBar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the new tree joins it.
    return ViewDataBinding.<TitleBar1Binding>inflateInternal(inflater, R.layout.title_bar1, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleBar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This is the same as passing a null root with attachToRoot false.
    return ViewDataBinding.<TitleBar1Binding>inflateInternal(inflater, R.layout.title_bar1, null, false, component);
  }

  public static TitleBar1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBar1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of title_bar1.
    return (TitleBar1Binding)bind(component, view, R.layout.title_bar1);
  }
}
