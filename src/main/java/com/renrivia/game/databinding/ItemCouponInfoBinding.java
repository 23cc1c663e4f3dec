/*
 * Gives typed access to the ten views of the item_coupon_info layout, along with the static
 * methods that create or attach the binding. Overloads that take no component pass the library's
 * default component, then call inflateInternal with this layout's id. The bind overloads do the
 * same for a view that has already been inflated. The concrete subclass passes the views to the
 * protected constructor, which stores each one in a final field, so callers read the fields
 * directly instead of looking views up by id.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_coupon_info: the views its users read.
 */
public abstract class ItemCouponInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponContent;

  @NonNull
  public final ImageView couponFlag;

  @NonNull
  public final FrameLayout couponItem;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final TextView couponPriceUnit;

  @NonNull
  public final View couponSelected;

  @NonNull
  public final TextView couponTerm;

  @NonNull
  public final TextView couponType;

  @NonNull
  public final View couponUse;

  /**
   * Each view is stored exactly as passed. ItemCouponInfoBindingImpl fills these parameters from
   * its id-to-slot table in slot order, so this parameter order and that table must change
   * together.
   */
  protected ItemCouponInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couponContent,
      ImageView couponFlag,
      FrameLayout couponItem,
      TextView couponName,
      TextView couponPrice,
      TextView couponPriceUnit,
      View couponSelected,
      TextView couponTerm,
      TextView couponType,
      View couponUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponContent = couponContent;
    this.couponFlag = couponFlag;
    this.couponItem = couponItem;
    this.couponName = couponName;
    this.couponPrice = couponPrice;
    this.couponPriceUnit = couponPriceUnit;
    this.couponSelected = couponSelected;
    this.couponTerm = couponTerm;
    this.couponType = couponType;
    this.couponUse = couponUse;
  }

  /**
   * This is the usual entry point for list items: pass the parent so layout params are built from
   * it, and usually pass false so the adapter attaches the row itself.
   */
  @NonNull
  public static ItemCouponInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default binding component and otherwise behaves exactly like the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouponInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponInfoBinding>inflateInternal(inflater, R.layout.item_coupon_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCouponInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through untouched; it may be null.
   */
  @NonNull
  @Deprecated
  public static ItemCouponInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root gets no layout params from a
    // container and stays detached until the caller adds it somewhere.
    return ViewDataBinding.<ItemCouponInfoBinding>inflateInternal(inflater, R.layout.item_coupon_info, null, false, component);
  }

  /**
   * The view should be the root of an inflated item_coupon_info, because the layout id is what
   * selects the binding class in the overload below.
   */
  public static ItemCouponInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCouponInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this abstract type; the object actually returned is the concrete subclass the
    // library creates for this layout id.
    return (ItemCouponInfoBinding)bind(component, view, R.layout.item_coupon_info);
  }
}
