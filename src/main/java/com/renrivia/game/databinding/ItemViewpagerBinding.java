/*
 * Abstract binding for item_viewpager that exposes one view, viewPager, typed as
 * AutoLoopBannerView, and no variables. Inflate overloads without a component use
 * DataBindingUtil's default and forward to inflateInternal with R.layout.item_viewpager. bind
 * wraps a view that is already inflated.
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
import com.renrivia.game.ui.home.find.view.AutoLoopBannerView;

/**
 * Binding for R.layout.item_viewpager: the views its users read.
 */
public abstract class ItemViewpagerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the inflated layout and never reassigned, since it is final.
   */
  @NonNull
  public final AutoLoopBannerView viewPager;

  /**
   * The subclass passes the view it found in the layout; the field is assigned right after
   * ViewDataBinding is initialised.
   */
  protected ItemViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLoopBannerView viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewpagerBinding>inflateInternal(inflater, R.layout.item_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the layout with no parent and without attaching it; the caller places the root.
    return ViewDataBinding.<ItemViewpagerBinding>inflateInternal(inflater, R.layout.item_viewpager, null, false, component);
  }

  public static ItemViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must come from item_viewpager.
    return (ItemViewpagerBinding)bind(component, view, R.layout.item_viewpager);
  }
}
