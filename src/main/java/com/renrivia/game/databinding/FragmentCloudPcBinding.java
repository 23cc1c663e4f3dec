/*
 * Exposes the fragment_cloud_pc layout as typed fields: four nested bindings for included
 * sub-layouts (pcTitle, innerView, runContainer and hookContainer), plus the SmartRefreshLayout
 * and the root ConstraintLayout. The static inflate and bind factories all resolve to the
 * fragment_cloud_pc resource and delegate to ViewDataBinding. Callers reach the included views
 * through the nested binding fields rather than by looking them up by id.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrivia.game.R;

public abstract class FragmentCloudPcBinding extends ViewDataBinding {
  /**
   * Binding of an included layout, not a plain view; its own views are reached through its fields.
   */
  @NonNull
  public final IncludeCloudpcOnhookBinding hookContainer;

  @NonNull
  public final LayoutCloudPcInnerBinding innerView;

  @NonNull
  public final SmartRefreshLayout pcRefreshLayout;

  @NonNull
  public final ConstraintLayout pcRoot;

  @NonNull
  public final LayoutCloudPcTitleBinding pcTitle;

  @NonNull
  public final IncludeCloudpcRuningBinding runContainer;

  /**
   * The nested bindings arrive already created by the subclass; this constructor only stores them.
   */
  protected FragmentCloudPcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCloudpcOnhookBinding hookContainer, LayoutCloudPcInnerBinding innerView,
      SmartRefreshLayout pcRefreshLayout, ConstraintLayout pcRoot,
      LayoutCloudPcTitleBinding pcTitle, IncludeCloudpcRuningBinding runContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hookContainer = hookContainer;
    this.innerView = innerView;
    this.pcRefreshLayout = pcRefreshLayout;
    this.pcRoot = pcRoot;
    this.pcTitle = pcTitle;
    this.runContainer = runContainer;
  }

  @NonNull
  public static FragmentCloudPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component to the deprecated overload that performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudPcBinding>inflateInternal(inflater, R.layout.fragment_cloud_pc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudPcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is not attached to any container.
    return ViewDataBinding.<FragmentCloudPcBinding>inflateInternal(inflater, R.layout.fragment_cloud_pc, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_cloud_pc layout.
   */
  public static FragmentCloudPcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudPcBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCloudPcBinding)bind(component, view, R.layout.fragment_cloud_pc);
  }
}
