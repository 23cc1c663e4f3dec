/*
 * Exposes the inflate and bind entry points for R.layout.item_goods_new_item. The inflate
 * overloads converge on inflateInternal with this layout id. The bind overloads wrap a view
 * already inflated from the layout. No views are held as fields, so the constructor only passes
 * its arguments up to ViewDataBinding.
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
 * Binding for R.layout.item_goods_new_item, which exposes no views.
 */
public abstract class ItemGoodsNewItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields; the subclass shown passes 0.
   */
  protected ItemGoodsNewItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemGoodsNewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component. When attachToRoot is false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsNewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class from the layout id passed here.
    return ViewDataBinding.<ItemGoodsNewItemBinding>inflateInternal(inflater, R.layout.item_goods_new_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsNewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent means the root gets no parent-derived layout parameters.
    return ViewDataBinding.<ItemGoodsNewItemBinding>inflateInternal(inflater, R.layout.item_goods_new_item, null, false, component);
  }

  public static ItemGoodsNewItemBinding bind(@NonNull View view) {
    // Falls back to the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsNewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated as the root of item_goods_new_item.
    return (ItemGoodsNewItemBinding)bind(component, view, R.layout.item_goods_new_item);
  }
}
