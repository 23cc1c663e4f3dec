/*
 * Gives callers typed ways to get the binding for the item_pick_interest layout, either by
 * inflating it or by wrapping a view already inflated from it. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_pick_interest. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_pick_interest, which exposes no views.
 */
public abstract class ItemPickInterestBinding extends ViewDataBinding {
  /**
   * The local field count is passed through unchanged; the subclass passes 0 because it observes
   * nothing.
   */
  protected ItemPickInterestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is left
   * unattached.
   */
  @NonNull
  public static ItemPickInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPickInterestBinding>inflateInternal(inflater, R.layout.item_pick_interest, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPickInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the view gets no parent layout parameters and is never
   * attached.
   */
  @NonNull
  @Deprecated
  public static ItemPickInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPickInterestBinding>inflateInternal(inflater, R.layout.item_pick_interest, null, false, component);
  }

  public static ItemPickInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickInterestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPickInterestBinding)bind(component, view, R.layout.item_pick_interest);
  }
}
