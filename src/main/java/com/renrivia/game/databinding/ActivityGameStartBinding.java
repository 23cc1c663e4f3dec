/*
 * Declares the game start screen's binding: two RecyclerViews, three TextViews, a plain View named
 * insert, and gameStartTitle, a nested TitleBarBinding for the included title bar. Static inflate
 * overloads go through inflateInternal with R.layout.activity_game_start. The bind overloads go
 * through the base bind for that layout, and the shorter forms supply DataBindingUtil's default
 * component. Fields are final and set only in the constructor.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.R;

public abstract class ActivityGameStartBinding extends ViewDataBinding {
  @NonNull
  public final TextView gameStartEdit;

  @NonNull
  public final RecyclerView gameStartList;

  /**
   * This is a nested binding, not a view; its views are reached through it.
   */
  @NonNull
  public final TitleBarBinding gameStartTitle;

  @NonNull
  public final RecyclerView gameStartUserList;

  @NonNull
  public final View insert;

  @NonNull
  public final TextView lineTitle;

  @NonNull
  public final TextView lineTitleTwo;

  /**
   * Views arrive by position. The two RecyclerViews and the three TextViews (gameStartEdit,
   * lineTitle, lineTitleTwo) must stay in this order for subclasses to fill the right fields.
   */
  protected ActivityGameStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gameStartEdit, RecyclerView gameStartList, TitleBarBinding gameStartTitle,
      RecyclerView gameStartUserList, View insert, TextView lineTitle, TextView lineTitleTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameStartEdit = gameStartEdit;
    this.gameStartList = gameStartList;
    this.gameStartTitle = gameStartTitle;
    this.gameStartUserList = gameStartUserList;
    this.insert = insert;
    this.lineTitle = lineTitle;
    this.lineTitleTwo = lineTitleTwo;
  }

  @NonNull
  public static ActivityGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameStartBinding>inflateInternal(inflater, R.layout.activity_game_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the view unattached.
    return ViewDataBinding.<ActivityGameStartBinding>inflateInternal(inflater, R.layout.activity_game_start, null, false, component);
  }

  @NonNull
  public static ActivityGameStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding for the layout id given.
    return (ActivityGameStartBinding)bind(component, view, R.layout.activity_game_start);
  }
}
