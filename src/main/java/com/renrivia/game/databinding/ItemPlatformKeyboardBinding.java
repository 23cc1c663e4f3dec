/*
 * Exposes the icon, title row, list and name views of the item_platform_keyboard layout as public
 * final fields. Static factories inflate the layout or wrap an existing view. All of them resolve
 * through ViewDataBinding with R.layout.item_platform_keyboard, and the subclass supplies the four
 * views to the constructor by position.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_platform_keyboard: the views its users read.
 */
public abstract class ItemPlatformKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters arrive in the order the subclass casts its mapped slots 1 to 4. Reordering them
   * here would assign views to the wrong fields or fail the casts.
   */
  protected ItemPlatformKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      LinearLayout llTitle,
      RecyclerView recyclerList,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llTitle = llTitle;
    this.recyclerList = recyclerList;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemPlatformKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_platform_keyboard through inflateInternal, which returns the binding made for
   * that layout, typed by the explicit generic argument.
   */
  @NonNull
  @Deprecated
  public static ItemPlatformKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlatformKeyboardBinding>inflateInternal(inflater, R.layout.item_platform_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlatformKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlatformKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPlatformKeyboardBinding>inflateInternal(inflater, R.layout.item_platform_keyboard, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_platform_keyboard rather than inflating a new
   * one.
   */
  public static ItemPlatformKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlatformKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlatformKeyboardBinding)bind(component, view, R.layout.item_platform_keyboard);
  }
}
