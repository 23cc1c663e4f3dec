/*
 * Exposes the single RecyclerView of layout_stream_setting_combination as combinationRec and
 * supplies the ways to get the binding. Callers can inflate the layout with or without a parent,
 * or bind a view that already exists. Overloads lacking a component fill in DataBindingUtil's
 * default and delegate to deprecated overloads, which give the layout id to the library. The
 * concrete subclass then sets combinationRec through the protected constructor.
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
import com.renrivia.game.R;

/**
 * Binding for R.layout.layout_stream_setting_combination: the views its users read.
 */
public abstract class LayoutStreamSettingCombinationBinding extends ViewDataBinding {
  /**
   * Final and set once, so it always refers to the RecyclerView found when the binding was made.
   */
  @NonNull
  public final RecyclerView combinationRec;

  protected LayoutStreamSettingCombinationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView combinationRec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.combinationRec = combinationRec;
  }

  @NonNull
  public static LayoutStreamSettingCombinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStreamSettingCombinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStreamSettingCombinationBinding>inflateInternal(inflater, R.layout.layout_stream_setting_combination, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStreamSettingCombinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStreamSettingCombinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutStreamSettingCombinationBinding>inflateInternal(inflater, R.layout.layout_stream_setting_combination, null, false, component);
  }

  /**
   * Binds to an existing view tree rather than inflating one, using the default component.
   */
  public static LayoutStreamSettingCombinationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStreamSettingCombinationBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutStreamSettingCombinationBinding)bind(component, view, R.layout.layout_stream_setting_combination);
  }
}
