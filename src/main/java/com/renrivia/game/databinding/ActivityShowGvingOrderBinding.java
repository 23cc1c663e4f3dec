/*
 * Gives callers typed fields for the views of R.layout.activity_show_gving_order, so they do not
 * need findViewById lookups. Callers get an instance in one of two ways: by inflating the layout
 * through an inflate overload, or by wrapping an already inflated view with bind. Both routes end
 * in ViewDataBinding, which creates the concrete subclass registered for this layout id. The
 * overloads without a component pass DataBindingUtil's default component and delegate to the
 * deprecated overloads, so those three overloads are the only places the layout id is named.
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
 * Binding for R.layout.activity_show_gving_order: the views its users read.
 */
public abstract class ActivityShowGvingOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeCode;

  @NonNull
  public final View exchangeStudio;

  @NonNull
  public final View goChangeCode;

  @NonNull
  public final TextView psGoodsMoney;

  @NonNull
  public final TextView psGoodsName;

  @NonNull
  public final View psReturn;

  /**
   * Subclasses pass views they have already located in the inflated tree. _localFieldCount is the
   * number of observable fields the subclass tracks, and it goes to ViewDataBinding unchanged.
   */
  protected ActivityShowGvingOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeCode,
      View exchangeStudio,
      View goChangeCode,
      TextView psGoodsMoney,
      TextView psGoodsName,
      View psReturn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeCode = changeCode;
    this.exchangeStudio = exchangeStudio;
    this.goChangeCode = goChangeCode;
    this.psGoodsMoney = psGoodsMoney;
    this.psGoodsName = psGoodsName;
    this.psReturn = psReturn;
  }

  /**
   * With attachToRoot true, LayoutInflater adds the inflated tree to root. With false, root only
   * supplies layout parameters. With a null root, the tree is attached nowhere.
   */
  @NonNull
  public static ActivityShowGvingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowGvingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowGvingOrderBinding>inflateInternal(inflater, R.layout.activity_show_gving_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's top view gets no layout parameters from a container
   * and stays detached.
   */
  @NonNull
  public static ActivityShowGvingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowGvingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowGvingOrderBinding>inflateInternal(inflater, R.layout.activity_show_gving_order, null, false, component);
  }

  /**
   * The view is expected to be the top view of an inflated activity_show_gving_order, not a view
   * nested inside it.
   */
  public static ActivityShowGvingOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowGvingOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding lookup returning the subclass registered for this layout id.
    return (ActivityShowGvingOrderBinding)bind(component, view, R.layout.activity_show_gving_order);
  }
}
