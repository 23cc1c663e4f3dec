/*
 * Typed access to the activity_pay layout. Its sixteen fields cover text views, two RadioButtons,
 * plain views and the included title bar, which is held as its own TitleBarBinding rather than as
 * a view. inflate builds the tree from R.layout.activity_pay and bind wraps an existing one. Both
 * resolve the concrete binding by layout id, and its constructor passes every view it found to
 * this constructor in a fixed order. All fields are final and set once here.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.activity_pay: the views its users read.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {
  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View agreementCheck;

  @NonNull
  public final RadioButton alipay;

  @NonNull
  public final TextView couponUse;

  @NonNull
  public final TextView couponUseDesc;

  /**
   * line, pdCoupon and agreementCheck are all typed as View, whatever widget the layout uses for
   * them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View pdCoupon;

  @NonNull
  public final TextView pdGoodsDesc;

  @NonNull
  public final TextView pdGoodsDescTitle;

  @NonNull
  public final TextView pdGoodsName;

  @NonNull
  public final TextView pdGoodsOrgPrices;

  @NonNull
  public final TextView pdGoodsPrice;

  @NonNull
  public final TextView pdGoodsTerm;

  @NonNull
  public final TextView pdPayButton;

  @NonNull
  public final TextView pdPayTips;

  /**
   * The included title_bar layout as a nested binding. Its views are reached through pdTitle's own
   * fields, and the concrete binding keeps it rebinding together with this one.
   */
  @NonNull
  public final TitleBarBinding pdTitle;

  @NonNull
  public final RadioButton wechatPay;

  /**
   * Parameters are positional and must line up with the slots the concrete binding casts; pdTitle
   * comes from slot 1, although it is second to last here.
   */
  protected ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View agreementCheck,
      RadioButton alipay,
      TextView couponUse,
      TextView couponUseDesc,
      View line,
      View pdCoupon,
      TextView pdGoodsDesc,
      TextView pdGoodsDescTitle,
      TextView pdGoodsName,
      TextView pdGoodsOrgPrices,
      TextView pdGoodsPrice,
      TextView pdGoodsTerm,
      TextView pdPayButton,
      TextView pdPayTips,
      TitleBarBinding pdTitle,
      RadioButton wechatPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheck = agreementCheck;
    this.alipay = alipay;
    this.couponUse = couponUse;
    this.couponUseDesc = couponUseDesc;
    this.line = line;
    this.pdCoupon = pdCoupon;
    this.pdGoodsDesc = pdGoodsDesc;
    this.pdGoodsDescTitle = pdGoodsDescTitle;
    this.pdGoodsName = pdGoodsName;
    this.pdGoodsOrgPrices = pdGoodsOrgPrices;
    this.pdGoodsPrice = pdGoodsPrice;
    this.pdGoodsTerm = pdGoodsTerm;
    this.pdPayButton = pdPayButton;
    this.pdPayTips = pdPayTips;
    this.pdTitle = pdTitle;
    this.wechatPay = wechatPay;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned tree is detached.
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, null, false, component);
  }

  public static ActivityPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_pay tree.
    return (ActivityPayBinding)bind(component, view, R.layout.activity_pay);
  }
}
