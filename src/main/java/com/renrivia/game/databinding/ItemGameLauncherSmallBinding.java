/*
 * Exposes the same four views as ItemGameLauncherBinding, a FrameLayout, two ImageViews and a
 * TextView, under the same field names but for R.layout.item_game_launcher_small. The two types
 * share no supertype besides ViewDataBinding. Static factories either inflate the layout or bind
 * an existing view. The overloads without a component add DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones, which call ViewDataBinding.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_game_launcher_small: the views its users read.
 */
public abstract class ItemGameLauncherSmallBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final ImageView gameItemAction;

  @NonNull
  public final ImageView gameItemIc;

  @NonNull
  public final TextView gameItemName;

  /**
   * Only assigns the views it is given; lookup and casting happen in the subclass before this
   * runs.
   */
  protected ItemGameLauncherSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout gameContainer,
      ImageView gameItemAction,
      ImageView gameItemIc,
      TextView gameItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameContainer = gameContainer;
    this.gameItemAction = gameItemAction;
    this.gameItemIc = gameItemIc;
    this.gameItemName = gameItemName;
  }

  @NonNull
  public static ItemGameLauncherSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameLauncherSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged, so LayoutInflater's usual rules for a null
    // or non-null parent apply.
    return ViewDataBinding.<ItemGameLauncherSmallBinding>inflateInternal(inflater, R.layout.item_game_launcher_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameLauncherSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameLauncherSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameLauncherSmallBinding>inflateInternal(inflater, R.layout.item_game_launcher_small, null, false, component);
  }

  public static ItemGameLauncherSmallBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate factories that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameLauncherSmallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameLauncherSmallBinding)bind(component, view, R.layout.item_game_launcher_small);
  }
}
