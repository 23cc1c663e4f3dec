/*
 * Exposes the views of R.layout.activity_coupon_info: a WeTabLayout, an included title binding and
 * a ViewPager. Static overloads either inflate the layout or bind to an existing root. All of them
 * reach ViewDataBinding helpers keyed by this layout id, and the overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.renrivia.game.R;
import com.renrivia.game.ui.view.slidingtablayout.WeTabLayout;

/**
 * Binding for R.layout.activity_coupon_info: the views its users read.
 */
public abstract class ActivityCouponInfoBinding extends ViewDataBinding {
  /**
   * Typed as the custom WeTabLayout, so callers get that class directly with no cast.
   */
  @NonNull
  public final WeTabLayout couponTabLayout;

  /**
   * The binding of an included layout. The title's views are reached through it.
   */
  @NonNull
  public final TitleBarBinding couponTitle;

  /**
   * ViewPager taken from the inflated tree. This class does not connect it to couponTabLayout.
   */
  @NonNull
  public final ViewPager couponViewPager;

  /**
   * The parameter order follows the field order, not the slot order used by the subclass. The
   * subclass passes slot 2 first and slot 1 second.
   */
  protected ActivityCouponInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WeTabLayout couponTabLayout,
      TitleBarBinding couponTitle,
      ViewPager couponViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponTabLayout = couponTabLayout;
    this.couponTitle = couponTitle;
    this.couponViewPager = couponViewPager;
  }

  @NonNull
  public static ActivityCouponInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree joins root; when false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_coupon_info and returns the concrete subclass registered for that layout.
    return ViewDataBinding.<ActivityCouponInfoBinding>inflateInternal(inflater, R.layout.activity_coupon_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityCouponInfoBinding>inflateInternal(inflater, R.layout.activity_coupon_info, null, false, component);
  }

  public static ActivityCouponInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class lookup for this layout id. The view should be the root of an
    // activity_coupon_info tree.
    return (ActivityCouponInfoBinding)bind(component, view, R.layout.activity_coupon_info);
  }
}
