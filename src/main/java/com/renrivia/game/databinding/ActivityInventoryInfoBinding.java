/*
 * Holds typed, non-null references to the views of the activity_inventory_info layout: constraint
 * and linear containers, text and image views, three RecyclerViews, a ProgressBar and a Guideline.
 * It also provides static factories that inflate the layout or attach to an existing view. The
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take an Object component. Those overloads have ViewDataBinding inflate or bind
 * R.layout.activity_inventory_info and return the concrete binding class it builds for that
 * layout. Each field is final and assigned once in the constructor, so the references stay valid
 * for as long as the binding does.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.R;

/**
 * Abstract because a concrete subclass must locate each view in the inflated tree and pass it to
 * the constructor. Callers reach the views only through the public final fields.
 */
public abstract class ActivityInventoryInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBig;

  @NonNull
  public final ConstraintLayout clCardBig;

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

  @NonNull
  public final TextView cycleCardExpirationTime;

  @NonNull
  public final LinearLayout cycleCardInfo;

  @NonNull
  public final FrameLayout flDisk;

  @NonNull
  public final ImageView inventoryBack;

  @NonNull
  public final FrameLayout inventoryTitle;

  @NonNull
  public final ImageView ivLeft;

  /**
   * A Guideline is a ConstraintLayout positioning helper that is not drawn, so this field is for
   * adjusting constraints and not for showing content.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llCouponEmpty;

  @NonNull
  public final LinearLayout llDiskEmpty;

  @NonNull
  public final LinearLayout myDisk;

  @NonNull
  public final TextView payTime;

  /**
   * The three RecyclerViews come with no adapter or layout manager. The caller must set both
   * before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerCard;

  @NonNull
  public final RecyclerView recyclerCoupon;

  @NonNull
  public final RecyclerView recyclerStorage;

  @NonNull
  public final TextView spaceExpirationTime;

  @NonNull
  public final TextView spaceInfo;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final ImageView statusIconOfCard;

  @NonNull
  public final ImageView statusIconOfCycle;

  @NonNull
  public final ImageView statusIconOfDisk;

  /**
   * A plain ProgressBar; its value and range are left to the calling code, because this class sets
   * nothing on its views.
   */
  @NonNull
  public final ProgressBar storageProgress;

  @NonNull
  public final TextView tvCardEndTime;

  @NonNull
  public final TextView tvCardMore;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCouponMore;

  @NonNull
  public final TextView tvDiskBuy;

  @NonNull
  public final TextView tvDiskName;

  @NonNull
  public final TextView tvGoDraw;

  @NonNull
  public final TextView tvManageRenewal;

  /**
   * Receives every view already located in the inflated tree and the number of observed local
   * fields the base class tracks. Arguments are matched by position, so their order must match the
   * field list.
   */
  protected ActivityInventoryInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBig, ConstraintLayout clCardBig,
      TextView couponContent, TextView couponName, TextView couponPrice,
      TextView couponPriceUnit, TextView couponTerm, TextView couponType,
      TextView cycleCardExpirationTime, LinearLayout cycleCardInfo, FrameLayout flDisk,
      ImageView inventoryBack, FrameLayout inventoryTitle, ImageView ivLeft, Guideline line,
      LinearLayout llCard, LinearLayout llCoupon, LinearLayout llCouponEmpty,
      LinearLayout llDiskEmpty, LinearLayout myDisk, TextView payTime, RecyclerView recyclerCard,
      RecyclerView recyclerCoupon, RecyclerView recyclerStorage, TextView spaceExpirationTime,
      TextView spaceInfo, TextView spaceName, ImageView statusIconOfCard,
      ImageView statusIconOfCycle, ImageView statusIconOfDisk, ProgressBar storageProgress,
      TextView tvCardEndTime, TextView tvCardMore, TextView tvCardName, TextView tvCouponMore,
      TextView tvDiskBuy, TextView tvDiskName, TextView tvGoDraw, TextView tvManageRenewal) {
    // The base constructor records the component, the root and the local field count before the
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBig = clBig;
    this.clCardBig = clCardBig;
    this.couponContent = couponContent;
    this.couponName = couponName;
    this.couponPrice = couponPrice;
    this.couponPriceUnit = couponPriceUnit;
    this.couponTerm = couponTerm;
    this.couponType = couponType;
    this.cycleCardExpirationTime = cycleCardExpirationTime;
    this.cycleCardInfo = cycleCardInfo;
    this.flDisk = flDisk;
    this.inventoryBack = inventoryBack;
    this.inventoryTitle = inventoryTitle;
    this.ivLeft = ivLeft;
    this.line = line;
    this.llCard = llCard;
    this.llCoupon = llCoupon;
    this.llCouponEmpty = llCouponEmpty;
    this.llDiskEmpty = llDiskEmpty;
    this.myDisk = myDisk;
    this.payTime = payTime;
    this.recyclerCard = recyclerCard;
    this.recyclerCoupon = recyclerCoupon;
    this.recyclerStorage = recyclerStorage;
    this.spaceExpirationTime = spaceExpirationTime;
    this.spaceInfo = spaceInfo;
    this.spaceName = spaceName;
    this.statusIconOfCard = statusIconOfCard;
    this.statusIconOfCycle = statusIconOfCycle;
    this.statusIconOfDisk = statusIconOfDisk;
    this.storageProgress = storageProgress;
    this.tvCardEndTime = tvCardEndTime;
    this.tvCardMore = tvCardMore;
    this.tvCardName = tvCardName;
    this.tvCouponMore = tvCouponMore;
    this.tvDiskBuy = tvDiskBuy;
    this.tvDiskName = tvDiskName;
    this.tvGoDraw = tvGoDraw;
    this.tvManageRenewal = tvManageRenewal;
  }

  @NonNull
  public static ActivityInventoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it; with true it becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityInventoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both what is inflated and which binding class is created, so the
    // result matches this type.
    return ViewDataBinding.<ActivityInventoryInfoBinding>inflateInternal(inflater, R.layout.activity_inventory_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInventoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the overload below, inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityInventoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout parameters and left
    // detached for the caller to place.
    return ViewDataBinding.<ActivityInventoryInfoBinding>inflateInternal(inflater, R.layout.activity_inventory_info, null, false, component);
  }

  public static ActivityInventoryInfoBinding bind(@NonNull View view) {
    // For a view inflated without data binding; view must be the root of an
    // activity_inventory_info hierarchy for the binding to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityInventoryInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base lookup which binding class to create for view before the cast.
    return (ActivityInventoryInfoBinding)bind(component, view, R.layout.activity_inventory_info);
  }
}
