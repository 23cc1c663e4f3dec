/*
 * Typed handle on the view_float_ball_menu layout, exposing eight FloatMenuItemView entries as
 * final fields. Callers inflate the layout through one of four inflate overloads, all ending in
 * inflateInternal with R.layout.view_float_ball_menu, or wrap an existing view with bind. The
 * concrete subclass then passes the eight views to the protected constructor, which only stores
 * them; this class pushes no values into the items.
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
import com.renrivia.game.ui.floatball.FloatMenuItemView;

public abstract class ViewFloatBallMenuBinding extends ViewDataBinding {
  /**
   * All eight fields share one type, so only the constructor's parameter order ties each one to
   * the right view.
   */
  @NonNull
  public final FloatMenuItemView exit;

  @NonNull
  public final FloatMenuItemView gameKeyboard;

  @NonNull
  public final FloatMenuItemView itemMainMenu;

  @NonNull
  public final FloatMenuItemView itemUser;

  @NonNull
  public final FloatMenuItemView keyboardSwitch;

  @NonNull
  public final FloatMenuItemView mouseModel;

  @NonNull
  public final FloatMenuItemView onHook;

  @NonNull
  public final FloatMenuItemView quickButton;

  /**
   * Parameters run alphabetically from exit to quickButton, matching the field order; a subclass
   * passing them out of order would still compile but would swap menu items.
   */
  protected ViewFloatBallMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatMenuItemView exit, FloatMenuItemView gameKeyboard, FloatMenuItemView itemMainMenu,
      FloatMenuItemView itemUser, FloatMenuItemView keyboardSwitch, FloatMenuItemView mouseModel,
      FloatMenuItemView onHook, FloatMenuItemView quickButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exit = exit;
    this.gameKeyboard = gameKeyboard;
    this.itemMainMenu = itemMainMenu;
    this.itemUser = itemUser;
    this.keyboardSwitch = keyboardSwitch;
    this.mouseModel = mouseModel;
    this.onHook = onHook;
    this.quickButton = quickButton;
  }

  @NonNull
  public static ViewFloatBallMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFloatBallMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both attached and detached inflation end here; attachToRoot true with a non-null root adds
    // the menu to root.
    return ViewDataBinding.<ViewFloatBallMenuBinding>inflateInternal(inflater, R.layout.view_float_ball_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFloatBallMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFloatBallMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFloatBallMenuBinding>inflateInternal(inflater, R.layout.view_float_ball_menu, null, false, component);
  }

  public static ViewFloatBallMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFloatBallMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick this binding type for view.
    return (ViewFloatBallMenuBinding)bind(component, view, R.layout.view_float_ball_menu);
  }
}
