/*
 * Declares the typed binding for the search-history layout. It exposes four views: a
 * CusVirtualKeyboardGroup, two titles and a RecyclerView. The subclass constructor assigns them
 * once, in parameter order. The static inflate and bind overloads produce the binding for
 * R.layout.fragment_search_history; the ones without a component argument take DataBindingUtil's
 * default component and forward to the deprecated variants.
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
import com.renrivia.game.ui.view.keyboard.core.CusVirtualKeyboardGroup;

/**
 * Binding for R.layout.fragment_search_history: the views its users read.
 */
public abstract class FragmentSearchHistoryBinding extends ViewDataBinding {
  /**
   * Typed as CusVirtualKeyboardGroup, so callers can use that class's own methods without casting.
   */
  @NonNull
  public final CusVirtualKeyboardGroup fshHistory;

  @NonNull
  public final TextView fshHistoryTitle;

  @NonNull
  public final TextView fshListTitle;

  /**
   * Exposed with its concrete type so callers can attach an adapter and layout manager directly.
   */
  @NonNull
  public final RecyclerView fshRecyclerView;

  /**
   * The subclass must pass the views in this exact order; the two TextView parameters could be
   * swapped without a compile error.
   */
  protected FragmentSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusVirtualKeyboardGroup fshHistory,
      TextView fshHistoryTitle,
      TextView fshListTitle,
      RecyclerView fshRecyclerView) {
    // Fields are assigned only after the superclass constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.fshHistory = fshHistory;
    this.fshHistoryTitle = fshHistoryTitle;
    this.fshListTitle = fshListTitle;
    this.fshRecyclerView = fshRecyclerView;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the current default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root parameter is used for layout parameters, and also as the parent when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentSearchHistoryBinding>inflateInternal(inflater, R.layout.fragment_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentSearchHistoryBinding>inflateInternal(inflater, R.layout.fragment_search_history, null, false, component);
  }

  public static FragmentSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from fragment_search_history.
    return (FragmentSearchHistoryBinding)bind(component, view, R.layout.fragment_search_history);
  }
}
