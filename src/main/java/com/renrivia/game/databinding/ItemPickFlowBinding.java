/*
 * Gives typed access to the item_pick_flow layout, with no view fields and no variables. Only the
 * features of ViewDataBinding itself are available. The static methods inflate the layout or
 * attach to a root that is already inflated. The overloads without a component fill in
 * DataBindingUtil's default one, and all of them end in ViewDataBinding.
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
 * Binding for R.layout.item_pick_flow, which exposes no views.
 */
public abstract class ItemPickFlowBinding extends ViewDataBinding {
  /**
   * Passes the observed-field count straight through; there are no views to store.
   */
  protected ItemPickFlowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPickFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated root is added to root at once. If it is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ItemPickFlowBinding>inflateInternal(inflater, R.layout.item_pick_flow, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPickFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the layout_ attributes on the root element are dropped at inflation.
    return ViewDataBinding.<ItemPickFlowBinding>inflateInternal(inflater, R.layout.item_pick_flow, null, false, component);
  }

  public static ItemPickFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_pick_flow layout, because the binding is found by that
    // layout id.
    return (ItemPickFlowBinding)bind(component, view, R.layout.item_pick_flow);
  }
}
