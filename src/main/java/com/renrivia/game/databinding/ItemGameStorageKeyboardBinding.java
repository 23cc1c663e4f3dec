/*
 * Serves only to inflate or bind R.layout.item_game_storage_keyboard. With no view fields,
 * everything a caller reaches goes through ViewDataBinding, such as getRoot. The overloads without
 * a component add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which
 * call ViewDataBinding with this layout id.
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
 * Binding for R.layout.item_game_storage_keyboard, which exposes no views.
 */
public abstract class ItemGameStorageKeyboardBinding extends ViewDataBinding {
  /**
   * Adds no state; all three arguments go straight to ViewDataBinding.
   */
  protected ItemGameStorageKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemGameStorageKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameStorageKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGameStorageKeyboardBinding>inflateInternal(inflater, R.layout.item_game_storage_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameStorageKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameStorageKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated layout detached from any
    // container.
    return ViewDataBinding.<ItemGameStorageKeyboardBinding>inflateInternal(inflater, R.layout.item_game_storage_keyboard, null, false, component);
  }

  public static ItemGameStorageKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameStorageKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameStorageKeyboardBinding)bind(component, view, R.layout.item_game_storage_keyboard);
  }
}
