/*
 * Exposes the ten node views of the item_selected_node layout, eight text views plus two plain
 * views, as public final fields. Static factories inflate the layout or bind an existing view. All
 * of them resolve through ViewDataBinding with R.layout.item_selected_node, and the short forms
 * supply DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_selected_node: the views its users read.
 */
public abstract class ItemSelectedNodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView nodeDelay;

  @NonNull
  public final TextView nodeDesc;

  /**
   * nodeLine is a plain View, distinct from the nodeLine1 to nodeLine3 text views.
   */
  @NonNull
  public final View nodeLine;

  @NonNull
  public final TextView nodeLine1;

  @NonNull
  public final TextView nodeLine2;

  @NonNull
  public final TextView nodeLine3;

  /**
   * nodeState is likewise a plain View, so text setters are not available on it.
   */
  @NonNull
  public final View nodeState;

  @NonNull
  public final TextView nodeStorageDesc;

  @NonNull
  public final TextView nodeWaitingNumber;

  @NonNull
  public final TextView nodeWaitingNumberQueuing;

  /**
   * The ten views arrive by position, in the order of the subclass's slots 1 to 10. Neighbouring
   * TextView parameters mean a swap would compile yet bind the wrong view.
   */
  protected ItemSelectedNodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nodeDelay,
      TextView nodeDesc,
      View nodeLine,
      TextView nodeLine1,
      TextView nodeLine2,
      TextView nodeLine3,
      View nodeState,
      TextView nodeStorageDesc,
      TextView nodeWaitingNumber,
      TextView nodeWaitingNumberQueuing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nodeDelay = nodeDelay;
    this.nodeDesc = nodeDesc;
    this.nodeLine = nodeLine;
    this.nodeLine1 = nodeLine1;
    this.nodeLine2 = nodeLine2;
    this.nodeLine3 = nodeLine3;
    this.nodeState = nodeState;
    this.nodeStorageDesc = nodeStorageDesc;
    this.nodeWaitingNumber = nodeWaitingNumber;
    this.nodeWaitingNumberQueuing = nodeWaitingNumberQueuing;
  }

  /**
   * Inflates under an optional parent; with attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemSelectedNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectedNodeBinding>inflateInternal(inflater, R.layout.item_selected_node, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the component overload.
   */
  @NonNull
  public static ItemSelectedNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectedNodeBinding>inflateInternal(inflater, R.layout.item_selected_node, null, false, component);
  }

  /**
   * Binds to a view already inflated from item_selected_node instead of inflating a new one.
   */
  public static ItemSelectedNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectedNodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectedNodeBinding)bind(component, view, R.layout.item_selected_node);
  }
}
