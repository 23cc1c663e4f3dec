/*
 * Exposes the goods and renewal views of the item_renewal layout as public final fields. Static
 * factories inflate the layout or bind a view already built from it. The factories route through
 * ViewDataBinding using R.layout.item_renewal, and the default-component overloads delegate to the
 * ones that take a component.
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
 * Binding for R.layout.item_renewal: the views its users read.
 */
public abstract class ItemRenewalBinding extends ViewDataBinding {
  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView goodsTime;

  /**
   * Typed as a plain View rather than a TextView, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View renewalCancel;

  @NonNull
  public final TextView renewalDate;

  @NonNull
  public final TextView renewalMoney;

  /**
   * Parameter order must match slots 1 to 6 as the subclass casts them. Five TextView parameters
   * share this list, so swapping two of them would still compile.
   */
  protected ItemRenewalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goodsName,
      TextView goodsPrice,
      TextView goodsTime,
      View renewalCancel,
      TextView renewalDate,
      TextView renewalMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.goodsTime = goodsTime;
    this.renewalCancel = renewalCancel;
    this.renewalDate = renewalDate;
    this.renewalMoney = renewalMoney;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root. root may be null, in which
   * case no layout parameters are taken from it.
   */
  @NonNull
  public static ItemRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRenewalBinding>inflateInternal(inflater, R.layout.item_renewal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRenewalBinding>inflateInternal(inflater, R.layout.item_renewal, null, false, component);
  }

  public static ItemRenewalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRenewalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRenewalBinding)bind(component, view, R.layout.item_renewal);
  }
}
