/*
 * Gives typed handles to the edit field and three plain views of R.layout.include_game_search,
 * plus factories that inflate that layout or wrap a view already inflated from it. All inflate
 * overloads reach ViewDataBinding.inflateInternal and both bind overloads reach
 * ViewDataBinding.bind with this layout id. The short forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.include_game_search: the views its users read.
 */
public abstract class IncludeGameSearchBinding extends ViewDataBinding {
  @NonNull
  public final View igsClear;

  /**
   * This is the only field typed as EditText. The other three are held as plain View, so callers
   * get only View methods on them without a cast.
   */
  @NonNull
  public final EditText igsEdit;

  @NonNull
  public final View igsReturn;

  @NonNull
  public final View igsSearch;

  /**
   * A subclass must pass the views in the order clear, edit, return, search, matching the fields
   * assigned below.
   */
  protected IncludeGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View igsClear,
      EditText igsEdit,
      View igsReturn,
      View igsSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.igsClear = igsClear;
    this.igsEdit = igsEdit;
    this.igsReturn = igsReturn;
    this.igsSearch = igsSearch;
  }

  @NonNull
  public static IncludeGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeGameSearchBinding>inflateInternal(inflater, R.layout.include_game_search, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root comes back detached.
    return ViewDataBinding.<IncludeGameSearchBinding>inflateInternal(inflater, R.layout.include_game_search, null, false, component);
  }

  public static IncludeGameSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding for a view already inflated from this layout id. The
    // result is cast to this type.
    return (IncludeGameSearchBinding)bind(component, view, R.layout.include_game_search);
  }
}
