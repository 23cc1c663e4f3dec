/*
 * Exposes the views of the list_tips layout, a refreshable list with an empty-state include, as
 * public final fields. It also provides static factories that inflate that layout or bind an
 * existing view to it. itemEmpty is a binding for the included item_empty2 layout rather than a
 * plain view, so its own views are reached through it. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.list_tips, and both bind overloads end in the
 * inherited lookup.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrivia.game.R;

public abstract class ListTipsBinding extends ViewDataBinding {
  @NonNull
  public final ItemEmpty2Binding itemEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount tells the base class how many observed slots to allocate; the concrete
   * binding passes 1, for the included child.
   */
  protected ListTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemEmpty2Binding itemEmpty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEmpty = itemEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ListTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListTipsBinding>inflateInternal(inflater, R.layout.list_tips, root, attachToRoot, component);
  }

  @NonNull
  public static ListTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root with no parent layout params
    // applied.
    return ViewDataBinding.<ListTipsBinding>inflateInternal(inflater, R.layout.list_tips, null, false, component);
  }

  public static ListTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class the lookup builds, and the cast relies on that class
    // extending this one.
    return (ListTipsBinding)bind(component, view, R.layout.list_tips);
  }
}
