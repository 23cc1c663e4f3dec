/*
 * Gives callers typed access to the four direction views of item_xbox_direction, along with the
 * entry points that produce the binding. Each inflate or bind overload without a component fills
 * in DataBindingUtil's default and forwards to its deprecated twin. That twin passes the layout id
 * to the library, whose concrete subclass fills the four fields through the protected constructor.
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
 * Binding for R.layout.item_xbox_direction: the views its users read.
 */
public abstract class ItemXboxDirectionBinding extends ViewDataBinding {
  /**
   * All four views are final and set once in the constructor, so they stay the same views for the
   * binding's whole life.
   */
  @NonNull
  public final View down;

  @NonNull
  public final View left;

  @NonNull
  public final View right;

  @NonNull
  public final View up;

  protected ItemXboxDirectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View down,
      View left,
      View right,
      View up) {
    super(_bindingComponent, _root, _localFieldCount);
    this.down = down;
    this.left = left;
    this.right = right;
    this.up = up;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new tree is returned
   * unattached.
   */
  @NonNull
  public static ItemXboxDirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXboxDirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemXboxDirectionBinding>inflateInternal(inflater, R.layout.item_xbox_direction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXboxDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, with no parent and no attaching.
   */
  @NonNull
  @Deprecated
  public static ItemXboxDirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemXboxDirectionBinding>inflateInternal(inflater, R.layout.item_xbox_direction, null, false, component);
  }

  public static ItemXboxDirectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the library builds this layout's binding over an already inflated view
   * instead of inflating a new one.
   */
  @Deprecated
  public static ItemXboxDirectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemXboxDirectionBinding)bind(component, view, R.layout.item_xbox_direction);
  }
}
