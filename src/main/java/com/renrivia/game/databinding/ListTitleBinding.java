/*
 * Holds the two included bindings of the list_title layout, a title bar and a tips list, and
 * provides static factories that inflate list_title or bind an existing view to it. No plain views
 * are exposed, so callers reach the inner views through the nested bindings. Each inflate overload
 * ends in ViewDataBinding.inflateInternal and each bind overload in the inherited lookup, both
 * keyed on R.layout.list_title.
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

public abstract class ListTitleBinding extends ViewDataBinding {
  @NonNull
  public final ListTipsBinding listTips;

  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * Receives child bindings that the concrete binding has already built from the inflated tree.
   */
  protected ListTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListTipsBinding listTips, TitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listTips = listTips;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListTitleBinding>inflateInternal(inflater, R.layout.list_title, root, attachToRoot, component);
  }

  @NonNull
  public static ListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root view comes back detached and without parent
    // layout params.
    return ViewDataBinding.<ListTitleBinding>inflateInternal(inflater, R.layout.list_title, null, false, component);
  }

  public static ListTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for the view, and the cast depends on it
    // extending this one.
    return (ListTitleBinding)bind(component, view, R.layout.list_title);
  }
}
