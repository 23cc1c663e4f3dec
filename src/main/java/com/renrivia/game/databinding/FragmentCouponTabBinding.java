/*
 * Exposes the three views of the fragment_coupon_tab layout as typed fields: the
 * SmartRefreshLayout, and the RecyclerView and the LinearLayout named fctEmpty beneath it. Every
 * static inflate and bind factory resolves to that same layout resource and hands off to
 * ViewDataBinding, which returns the concrete subclass instance.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrivia.game.R;

public abstract class FragmentCouponTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fctEmpty;

  @NonNull
  public final RecyclerView fctRecyclerView;

  @NonNull
  public final SmartRefreshLayout fctRefresh;

  /**
   * Views are resolved by the subclass and stored here unchanged; fctRefresh is the layout root.
   */
  protected FragmentCouponTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fctEmpty, RecyclerView fctRecyclerView, SmartRefreshLayout fctRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fctEmpty = fctEmpty;
    this.fctRecyclerView = fctRecyclerView;
    this.fctRefresh = fctRefresh;
  }

  @NonNull
  public static FragmentCouponTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both non-deprecated inflate overloads pass the default binding component to their deprecated
    // counterparts, which do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponTabBinding>inflateInternal(inflater, R.layout.fragment_coupon_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouponTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouponTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view tree.
    return ViewDataBinding.<FragmentCouponTabBinding>inflateInternal(inflater, R.layout.fragment_coupon_tab, null, false, component);
  }

  public static FragmentCouponTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouponTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCouponTabBinding)bind(component, view, R.layout.fragment_coupon_tab);
  }
}
