/*
 * Declares the game detail screen's binding: public final references to nine views of
 * R.layout.activity_game_detail, set once by the constructor, plus static factories. Each inflate
 * overload ends in inflateInternal with that layout, and each bind overload ends in the base bind
 * call for the same layout. The shorter overloads supply DataBindingUtil's default component. A
 * subclass such as ActivityGameDetailBindingImpl decides which inflated view lands in each field.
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

public abstract class ActivityGameDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView detailBg;

  @NonNull
  public final ImageView detailClosePage;

  @NonNull
  public final TextView detailGameDes;

  @NonNull
  public final TextView detailGameKeyboard;

  @NonNull
  public final ImageView detailGameLogo;

  @NonNull
  public final TextView detailGameName;

  @NonNull
  public final View detailNavigation;

  @NonNull
  public final TextView detailRunningText;

  /**
   * Subclasses pass views by position. Swapping two parameters of the same type, such as two of
   * the TextViews, would still compile but would store the wrong view in each field.
   */
  protected ActivityGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView detailBg, ImageView detailClosePage, TextView detailGameDes,
      TextView detailGameKeyboard, ImageView detailGameLogo, TextView detailGameName,
      View detailNavigation, TextView detailRunningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.detailBg = detailBg;
    this.detailClosePage = detailClosePage;
    this.detailGameDes = detailGameDes;
    this.detailGameKeyboard = detailGameKeyboard;
    this.detailGameLogo = detailGameLogo;
    this.detailGameName = detailGameName;
    this.detailNavigation = detailNavigation;
    this.detailRunningText = detailRunningText;
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false and a non-null root, the
    // parent supplies layout params without the view being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameDetailBinding>inflateInternal(inflater, R.layout.activity_game_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view is returned detached.
    return ViewDataBinding.<ActivityGameDetailBinding>inflateInternal(inflater, R.layout.activity_game_detail, null, false, component);
  }

  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding for the layout id given.
    return (ActivityGameDetailBinding)bind(component, view, R.layout.activity_game_detail);
  }
}
