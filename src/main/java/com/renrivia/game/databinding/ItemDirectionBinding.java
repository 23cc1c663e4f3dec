/*
 * Gives typed access to the four ImageViews named down, left, right and up in the item_direction
 * layout, along with the static methods that inflate or attach it. Overloads without a component
 * pass the library default, and every path ends in inflateInternal or the library bind with this
 * layout's id.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_direction: the views its users read.
 */
public abstract class ItemDirectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView down;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ImageView up;

  /**
   * The views arrive in the slot order of ItemDirectionBindingImpl's id table, where down is slot
   * 1 and up is slot 4.
   */
  protected ItemDirectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView down,
      ImageView left,
      ImageView right,
      ImageView up) {
    super(_bindingComponent, _root, _localFieldCount);
    this.down = down;
    this.left = left;
    this.right = right;
    this.up = up;
  }

  @NonNull
  public static ItemDirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; behavior matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDirectionBinding>inflateInternal(inflater, R.layout.item_direction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller decides where the root goes.
    return ViewDataBinding.<ItemDirectionBinding>inflateInternal(inflater, R.layout.item_direction, null, false, component);
  }

  /**
   * The view must be an inflated item_direction root.
   */
  public static ItemDirectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDirectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, and the cast narrows the result to this type.
    return (ItemDirectionBinding)bind(component, view, R.layout.item_direction);
  }
}
