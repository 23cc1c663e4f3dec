/*
 * Gives typed access to the six text views of the compact item_coupon_info_small layout, along
 * with the static methods that inflate or attach it. All inflate overloads end in inflateInternal
 * with this layout's id, and the ones without a component first supply the library default. The
 * bind overloads cover a view tree that already exists. The concrete subclass supplies the views
 * through the protected constructor, and they stay fixed for the life of the binding.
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
 * Binding for R.layout.item_coupon_info_small: the views its users read.
 */
public abstract class ItemCouponInfoSmallBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponContent;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final TextView couponPriceUnit;

  @NonNull
  public final TextView couponTerm;

  @NonNull
  public final TextView couponType;

  /**
   * The six TextViews arrive in the slot order used by ItemCouponInfoSmallBindingImpl's id table,
   * so reordering the parameters means reordering that table too.
   */
  protected ItemCouponInfoSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couponContent,
      TextView couponName,
      TextView couponPrice,
      TextView couponPriceUnit,
      TextView couponTerm,
      TextView couponType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponContent = couponContent;
    this.couponName = couponName;
    this.couponPrice = couponPrice;
    this.couponPriceUnit = couponPriceUnit;
    this.couponTerm = couponTerm;
    this.couponType = couponType;
  }

  @NonNull
  public static ItemCouponInfoSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; the result is identical to calling the four-argument overload
    // with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouponInfoSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponInfoSmallBinding>inflateInternal(inflater, R.layout.item_coupon_info_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCouponInfoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouponInfoSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent means the root gets no layout params from a container, and false keeps it
    // unattached.
    return ViewDataBinding.<ItemCouponInfoSmallBinding>inflateInternal(inflater, R.layout.item_coupon_info_small, null, false, component);
  }

  /**
   * The view must be the root of item_coupon_info_small, because that layout id decides which
   * binding is built.
   */
  public static ItemCouponInfoSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCouponInfoSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call chooses the binding class from the layout id, and this method narrows the
    // result to this type.
    return (ItemCouponInfoSmallBinding)bind(component, view, R.layout.item_coupon_info_small);
  }
}
