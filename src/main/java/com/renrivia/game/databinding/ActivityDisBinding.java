/*
 * Exposes the views of R.layout.activity_dis through public final fields: a plain back view, an
 * empty-state container, three TextViews, a RecyclerView and a SmartRefreshLayout. The static
 * inflate and bind overloads all reach ViewDataBinding helpers keyed by this layout id. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() before
 * calling the deprecated variants.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivia.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_dis: the views its users read.
 */
public abstract class ActivityDisBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View back;

  /**
   * Typed as LinearLayout. Nothing in this class changes its visibility.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvDiskBuy;

  @NonNull
  public final TextView tvGoRenewal;

  @NonNull
  public final TextView tvManageRenewal;

  /**
   * RecyclerView from the layout. This class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView userRec;

  /**
   * SmartRefreshLayout taken from the inflated tree. Refresh callbacks are left to callers.
   */
  @NonNull
  public final SmartRefreshLayout userRefresh;

  /**
   * Every field is assigned exactly once. The argument order must match the subclass's casts of
   * slots 1 to 7.
   */
  protected ActivityDisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View back,
      LinearLayout llEmpty,
      TextView tvDiskBuy,
      TextView tvGoRenewal,
      TextView tvManageRenewal,
      RecyclerView userRec,
      SmartRefreshLayout userRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.llEmpty = llEmpty;
    this.tvDiskBuy = tvDiskBuy;
    this.tvGoRenewal = tvGoRenewal;
    this.tvManageRenewal = tvManageRenewal;
    this.userRec = userRec;
    this.userRefresh = userRefresh;
  }

  @NonNull
  public static ActivityDisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root; when false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_dis and returns the concrete subclass registered for it.
    return ViewDataBinding.<ActivityDisBinding>inflateInternal(inflater, R.layout.activity_dis, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDisBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attachment: the returned root has no parent until the caller adds it.
    return ViewDataBinding.<ActivityDisBinding>inflateInternal(inflater, R.layout.activity_dis, null, false, component);
  }

  public static ActivityDisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDisBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_dis tree. The base-class result is cast
    // to this type.
    return (ActivityDisBinding)bind(component, view, R.layout.activity_dis);
  }
}
