/*
 * Holds typed references to the activity_gift_orders layout: two included bindings, an empty-state
 * item and a title bar, plus a list and the SmartRefreshLayout around it. The static factories
 * inflate that layout or attach to a view already inflated from it. The short overloads supply
 * DataBindingUtil's default component and call the deprecated ones, which end in
 * ViewDataBinding.inflateInternal or bind with this layout id.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_gift_orders: the views its users read.
 */
public abstract class ActivityGiftOrdersBinding extends ViewDataBinding {
  @NonNull
  public final ItemEmptyBinding itemEmpty;

  @NonNull
  public final RecyclerView ordersRec;

  /**
   * The refresh container, typed as SmartRefreshLayout so callers can attach its refresh
   * listeners.
   */
  @NonNull
  public final SmartRefreshLayout ordersRefresh;

  /**
   * A second nested binding, for the included title bar.
   */
  @NonNull
  public final TitleBarBinding ordersTitle;

  protected ActivityGiftOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemEmptyBinding itemEmpty,
      RecyclerView ordersRec,
      SmartRefreshLayout ordersRefresh,
      TitleBarBinding ordersTitle) {
    // The super call comes first; the four fields are then assigned in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEmpty = itemEmpty;
    this.ordersRec = ordersRec;
    this.ordersRefresh = ordersRefresh;
    this.ordersTitle = ordersTitle;
  }

  @NonNull
  public static ActivityGiftOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root and attach flag pass through unchanged, so attachToRoot true adds the inflated tree to
    // root.
    return ViewDataBinding.<ActivityGiftOrdersBinding>inflateInternal(inflater, R.layout.activity_gift_orders, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: equivalent to inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root is forced to null and attachToRoot to false.
    return ViewDataBinding.<ActivityGiftOrdersBinding>inflateInternal(inflater, R.layout.activity_gift_orders, null, false, component);
  }

  public static ActivityGiftOrdersBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding from the base bind to this layout's type.
    return (ActivityGiftOrdersBinding)bind(component, view, R.layout.activity_gift_orders);
  }
}
