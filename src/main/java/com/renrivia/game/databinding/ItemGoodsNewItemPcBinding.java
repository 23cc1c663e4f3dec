/*
 * Provides inflate and bind entry points for R.layout.item_goods_new_item_pc. All inflate
 * overloads reach inflateInternal with this layout id. The bind overloads wrap a view that already
 * came from the layout. Because no views are exposed as fields, the constructor simply hands its
 * arguments to ViewDataBinding.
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
 * Binding for R.layout.item_goods_new_item_pc, which exposes no views.
 */
public abstract class ItemGoodsNewItemPcBinding extends ViewDataBinding {
  /**
   * _localFieldCount gives the number of observed fields; the subclass shown passes 0.
   */
  protected ItemGoodsNewItemPcBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemGoodsNewItemPcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. If attachToRoot is false, root supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsNewItemPcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id given here decides which binding class inflateInternal creates.
    return ViewDataBinding.<ItemGoodsNewItemPcBinding>inflateInternal(inflater, R.layout.item_goods_new_item_pc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsNewItemPcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsNewItemPcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This matches the one-argument inflate, with an explicit component.
    return ViewDataBinding.<ItemGoodsNewItemPcBinding>inflateInternal(inflater, R.layout.item_goods_new_item_pc, null, false, component);
  }

  public static ItemGoodsNewItemPcBinding bind(@NonNull View view) {
    // Delegates using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsNewItemPcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_goods_new_item_pc layout.
    return (ItemGoodsNewItemPcBinding)bind(component, view, R.layout.item_goods_new_item_pc);
  }
}
