/*
 * Declares the selected-coupon screen's fields, the ascConfirm view and the ascTitle binding of an
 * included title bar, and the static ways to obtain the binding: inflate builds
 * R.layout.activity_selected_coupon, and bind wraps a view already inflated from it. Short
 * overloads add DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that
 * take the component.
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

/**
 * Binding for R.layout.activity_selected_coupon: the views its users read.
 */
public abstract class ActivitySelectedCouponBinding extends ViewDataBinding {
  @NonNull
  public final View ascConfirm;

  /**
   * Holds the included title bar as its own binding, not as a plain view.
   */
  @NonNull
  public final TitleBarBinding ascTitle;

  protected ActivitySelectedCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ascConfirm,
      TitleBarBinding ascTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ascConfirm = ascConfirm;
    this.ascTitle = ascTitle;
  }

  @NonNull
  public static ActivitySelectedCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectedCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<ActivitySelectedCouponBinding>inflateInternal(inflater, R.layout.activity_selected_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectedCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectedCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the returned root is detached.
    return ViewDataBinding.<ActivitySelectedCouponBinding>inflateInternal(inflater, R.layout.activity_selected_coupon, null, false, component);
  }

  public static ActivitySelectedCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectedCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.activity_selected_coupon, since that id picks the binding
    // class.
    return (ActivitySelectedCouponBinding)bind(component, view, R.layout.activity_selected_coupon);
  }
}
