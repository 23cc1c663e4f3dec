/*
 * Declares the game search screen's binding: the container frame, the root LinearLayout, and
 * gsTitle, a nested IncludeGameSearchBinding for the included title layout. The static inflate
 * overloads route to inflateInternal with R.layout.activity_game_search, and the bind overloads
 * route to the base bind for that layout. Both fill in DataBindingUtil's default component when
 * none is given.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public abstract class ActivityGameSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout gsContainer;

  @NonNull
  public final LinearLayout gsRoot;

  /**
   * This is a whole binding rather than a view, so callers reach the title's views through it.
   */
  @NonNull
  public final IncludeGameSearchBinding gsTitle;

  /**
   * Subclasses pass the three references by position, in this order.
   */
  protected ActivityGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout gsContainer, LinearLayout gsRoot, IncludeGameSearchBinding gsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gsContainer = gsContainer;
    this.gsRoot = gsRoot;
    this.gsTitle = gsTitle;
  }

  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a given root still supplies layout params without the view being
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameSearchBinding>inflateInternal(inflater, R.layout.activity_game_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameSearchBinding>inflateInternal(inflater, R.layout.activity_game_search, null, false, component);
  }

  @NonNull
  public static ActivityGameSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding for the layout id.
    return (ActivityGameSearchBinding)bind(component, view, R.layout.activity_game_search);
  }
}
