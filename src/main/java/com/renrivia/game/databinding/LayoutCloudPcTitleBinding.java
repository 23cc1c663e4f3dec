/*
 * Holds the two views of layout_cloud_pc_title, cpSignIn as a plain View and dcpPageTitle as a
 * TextView, and offers the inflate and bind factories for that layout. Every overload without a
 * component forwards, with DataBindingUtil's default component, to a deprecated overload. That
 * overload passes the layout id to the library, whose subclass fills the fields.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.layout_cloud_pc_title: the views its users read.
 */
public abstract class LayoutCloudPcTitleBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods without their own cast.
   */
  @NonNull
  public final View cpSignIn;

  @NonNull
  public final TextView dcpPageTitle;

  /**
   * Arguments must come in the order cpSignIn then dcpPageTitle, which is the order the subclass
   * passes its slots 1 and 2.
   */
  protected LayoutCloudPcTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cpSignIn,
      TextView dcpPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpSignIn = cpSignIn;
    this.dcpPageTitle = dcpPageTitle;
  }

  @NonNull
  public static LayoutCloudPcTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudPcTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCloudPcTitleBinding>inflateInternal(inflater, R.layout.layout_cloud_pc_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCloudPcTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudPcTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned tree gets no layout
    // parameters from a parent.
    return ViewDataBinding.<LayoutCloudPcTitleBinding>inflateInternal(inflater, R.layout.layout_cloud_pc_title, null, false, component);
  }

  public static LayoutCloudPcTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCloudPcTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCloudPcTitleBinding)bind(component, view, R.layout.layout_cloud_pc_title);
  }
}
