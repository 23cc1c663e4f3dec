/*
 * Gives callers non-null handles to the seven views of R.layout.item_game_search: two plain View
 * fields, one ImageView and four TextViews. The two View-typed fields expose only the View API, so
 * a caller that needs a widget-specific method must cast them. Instances come from the static
 * factories, which either inflate the layout or bind an existing view. The default-component
 * overloads forward to the deprecated ones, which call ViewDataBinding.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_game_search: the views its users read.
 */
public abstract class ItemGameSearchBinding extends ViewDataBinding {
  @NonNull
  public final View searchAddGame;

  @NonNull
  public final TextView searchLaunch;

  @NonNull
  public final ImageView searchLogo;

  @NonNull
  public final TextView searchName;

  @NonNull
  public final TextView searchNotice;

  @NonNull
  public final TextView searchService;

  @NonNull
  public final View searchServiceList;

  /**
   * The argument order must match the order in which the subclass passes views from its bindings
   * array; the seven views are stored as given.
   */
  protected ItemGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View searchAddGame,
      TextView searchLaunch,
      ImageView searchLogo,
      TextView searchName,
      TextView searchNotice,
      TextView searchService,
      View searchServiceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchAddGame = searchAddGame;
    this.searchLaunch = searchLaunch;
    this.searchLogo = searchLogo;
    this.searchName = searchName;
    this.searchNotice = searchNotice;
    this.searchService = searchService;
    this.searchServiceList = searchServiceList;
  }

  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both attached and detached inflation end here, with the layout id fixed to item_game_search.
    return ViewDataBinding.<ItemGameSearchBinding>inflateInternal(inflater, R.layout.item_game_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameSearchBinding>inflateInternal(inflater, R.layout.item_game_search, null, false, component);
  }

  public static ItemGameSearchBinding bind(@NonNull View view) {
    // Binds an already inflated item_game_search view with the default component instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameSearchBinding)bind(component, view, R.layout.item_game_search);
  }
}
