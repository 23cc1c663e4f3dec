/*
 * Typed access to the activity_pau_success layout and four of its views. Two are TextViews,
 * psGoodsMoney and psGoodsName, and two are held only as View, psReturn and psSaveImg. inflate
 * builds the tree from R.layout.activity_pau_success and bind wraps an existing one. Both end in a
 * concrete binding whose constructor passes the four views it found by id to this class.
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
 * Binding for R.layout.activity_pau_success: the views its users read.
 */
public abstract class ActivityPauSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView psGoodsMoney;

  @NonNull
  public final TextView psGoodsName;

  /**
   * Typed as View, so code using it gets only View methods, such as click listeners, without a
   * cast.
   */
  @NonNull
  public final View psReturn;

  @NonNull
  public final View psSaveImg;

  /**
   * Every view parameter is positional, so this order must match the order in which the concrete
   * binding passes its bindings slots.
   */
  protected ActivityPauSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView psGoodsMoney,
      TextView psGoodsName,
      View psReturn,
      View psSaveImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.psGoodsMoney = psGoodsMoney;
    this.psGoodsName = psGoodsName;
    this.psReturn = psReturn;
    this.psSaveImg = psSaveImg;
  }

  @NonNull
  public static ActivityPauSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPauSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPauSuccessBinding>inflateInternal(inflater, R.layout.activity_pau_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPauSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPauSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result is detached, because no parent is given and nothing is attached.
    return ViewDataBinding.<ActivityPauSuccessBinding>inflateInternal(inflater, R.layout.activity_pau_success, null, false, component);
  }

  public static ActivityPauSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPauSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_pau_success tree.
    return (ActivityPauSuccessBinding)bind(component, view, R.layout.activity_pau_success);
  }
}
