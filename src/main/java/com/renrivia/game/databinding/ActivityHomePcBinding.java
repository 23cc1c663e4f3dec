/*
 * Holds typed, non-null references to the views of the activity_home_pc layout. runContainer is a
 * nested binding for an included layout rather than a plain view. The no-component inflate and
 * bind overloads pass DataBindingUtil's default component to the overloads that take an Object
 * component. Those overloads have ViewDataBinding inflate or bind R.layout.activity_home_pc and
 * return the concrete binding it builds. Every field is set once in the constructor and never
 * reassigned.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

/**
 * Abstract so that ActivityHomePcBindingImpl can pull the views and the nested binding out of the
 * inflated tree and pass them up.
 */
public abstract class ActivityHomePcBinding extends ViewDataBinding {
  @NonNull
  public final Button amActionBtn;

  @NonNull
  public final ImageView amRefresh;

  @NonNull
  public final TextView amTime;

  @NonNull
  public final TextView amTimeUnit;

  @NonNull
  public final ImageView amUserIcon;

  @NonNull
  public final TextView amUserId;

  @NonNull
  public final TextView amUserName;

  @NonNull
  public final ImageView amUserVip;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView exchange;

  @NonNull
  public final TextView goods;

  @NonNull
  public final View line;

  /**
   * Views of the included layout are reached through this nested binding, not through fields on
   * this class.
   */
  @NonNull
  public final IncludeCloudpcRuningBinding runContainer;

  @NonNull
  public final LinearLayout timeContainer;

  /**
   * The views arrive already located, in parameter order. _localFieldCount tells the base class
   * how many observed fields, here the nested binding, need tracking.
   */
  protected ActivityHomePcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button amActionBtn, ImageView amRefresh, TextView amTime, TextView amTimeUnit,
      ImageView amUserIcon, TextView amUserId, TextView amUserName, ImageView amUserVip,
      ConstraintLayout container, TextView desc, TextView exchange, TextView goods, View line,
      IncludeCloudpcRuningBinding runContainer, LinearLayout timeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amActionBtn = amActionBtn;
    this.amRefresh = amRefresh;
    this.amTime = amTime;
    this.amTimeUnit = amTimeUnit;
    this.amUserIcon = amUserIcon;
    this.amUserId = amUserId;
    this.amUserName = amUserName;
    this.amUserVip = amUserVip;
    this.container = container;
    this.desc = desc;
    this.exchange = exchange;
    this.goods = goods;
    this.line = line;
    this.runContainer = runContainer;
    this.timeContainer = timeContainer;
  }

  @NonNull
  public static ActivityHomePcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomePcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses both the layout to inflate and the binding class created for it.
    return ViewDataBinding.<ActivityHomePcBinding>inflateInternal(inflater, R.layout.activity_home_pc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomePcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomePcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root is inflated without parent layout parameters and left
    // detached.
    return ViewDataBinding.<ActivityHomePcBinding>inflateInternal(inflater, R.layout.activity_home_pc, null, false, component);
  }

  public static ActivityHomePcBinding bind(@NonNull View view) {
    // For a view inflated without data binding; it must be the root of an activity_home_pc
    // hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityHomePcBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base lookup create the matching binding class for view.
    return (ActivityHomePcBinding)bind(component, view, R.layout.activity_home_pc);
  }
}
