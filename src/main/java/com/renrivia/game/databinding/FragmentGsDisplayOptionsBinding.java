/*
 * Gives typed access to the ImageView ivBack and the LinearLayout llDisplay of the display options
 * layout. It also provides the static inflate and bind entry points for
 * R.layout.fragment_gs_display_options. Overloads without a component hand
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the inflating or
 * binding.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.fragment_gs_display_options: the views its users read.
 */
public abstract class FragmentGsDisplayOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * ll_display is a child LinearLayout, separate from the root LinearLayout that
   * FragmentGsDisplayOptionsBindingImpl keeps in mboundView0.
   */
  @NonNull
  public final LinearLayout llDisplay;

  protected FragmentGsDisplayOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      LinearLayout llDisplay) {
    // FragmentGsDisplayOptionsBindingImpl passes 0 for _localFieldCount, as nothing here is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llDisplay = llDisplay;
  }

  @NonNull
  public static FragmentGsDisplayOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGsDisplayOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false leaves attaching to the caller, and
    // root is then used only for layout params.
    return ViewDataBinding.<FragmentGsDisplayOptionsBinding>inflateInternal(inflater, R.layout.fragment_gs_display_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGsDisplayOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGsDisplayOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGsDisplayOptionsBinding>inflateInternal(inflater, R.layout.fragment_gs_display_options, null, false, component);
  }

  public static FragmentGsDisplayOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGsDisplayOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by layout id, so view must be the root of a fragment_gs_display_options inflation for
    // the cast to succeed.
    return (FragmentGsDisplayOptionsBinding)bind(component, view, R.layout.fragment_gs_display_options);
  }
}
