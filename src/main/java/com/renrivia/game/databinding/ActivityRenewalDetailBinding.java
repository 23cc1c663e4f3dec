/*
 * Declares the renewal-detail screen's view fields and the static ways to obtain the binding:
 * inflate creates R.layout.activity_renewal_detail, and bind wraps an already inflated view. The
 * short overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take an explicit component, which call into ViewDataBinding.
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
 * Binding for R.layout.activity_renewal_detail: the views its users read.
 */
public abstract class ActivityRenewalDetailBinding extends ViewDataBinding {
  @NonNull
  public final View back;

  @NonNull
  public final RecyclerView userRec;

  @NonNull
  public final SmartRefreshLayout userRefresh;

  /**
   * Subclasses pass views already found in the layout, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityRenewalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View back,
      RecyclerView userRec,
      SmartRefreshLayout userRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.userRec = userRec;
    this.userRefresh = userRefresh;
  }

  @NonNull
  public static ActivityRenewalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRenewalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityRenewalDetailBinding>inflateInternal(inflater, R.layout.activity_renewal_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRenewalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRenewalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the view is created detached and without parent layout parameters.
    return ViewDataBinding.<ActivityRenewalDetailBinding>inflateInternal(inflater, R.layout.activity_renewal_detail, null, false, component);
  }

  public static ActivityRenewalDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRenewalDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.activity_renewal_detail, since that layout id selects the
    // binding class.
    return (ActivityRenewalDetailBinding)bind(component, view, R.layout.activity_renewal_detail);
  }
}
