/*
 * Binding type for R.layout.activity_game_online that exposes no view fields, only the factories
 * to inflate or bind that layout. Every inflate overload reaches inflateInternal and every bind
 * overload reaches the base bind. The short forms fill in DataBindingUtil's default component.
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

public abstract class ActivityGameOnlineBinding extends ViewDataBinding {
  /**
   * Takes only the component, root and local field count, since there are no view references to
   * store.
   */
  protected ActivityGameOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGameOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameOnlineBinding>inflateInternal(inflater, R.layout.activity_game_online, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated view unattached.
    return ViewDataBinding.<ActivityGameOnlineBinding>inflateInternal(inflater, R.layout.activity_game_online, null, false, component);
  }

  @NonNull
  public static ActivityGameOnlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameOnlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding for the given layout.
    return (ActivityGameOnlineBinding)bind(component, view, R.layout.activity_game_online);
  }
}
