/*
 * Abstract binding for the search-result layout. It exposes seven views as public final fields and
 * offers static entry points to build or attach a binding. inflate creates the view tree and its
 * binding together. bind attaches to a tree already inflated from R.layout.fragment_search_result.
 * In both cases a concrete subclass casts the views and passes them through the protected
 * constructor, so the fields are set once and never change.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_search_result: the views its users read.
 */
public abstract class FragmentSearchResultBinding extends ViewDataBinding {
  /**
   * A plain View, so callers that need a specific widget type must cast it themselves.
   */
  @NonNull
  public final View srEmpty;

  @NonNull
  public final View srEmptyAddGame;

  @NonNull
  public final TextView srEmptyText;

  @NonNull
  public final RecyclerView srRec;

  @NonNull
  public final SmartRefreshLayout srRefresh;

  @NonNull
  public final View srSelectedService;

  @NonNull
  public final TextView srSelectedServiceText;

  /**
   * The shown subclass passes 0 for _localFieldCount, so no observable fields are tracked. The
   * views arrive in the same order as the fields, and the subclass must keep its slot casts in
   * that order.
   */
  protected FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View srEmpty,
      View srEmptyAddGame,
      TextView srEmptyText,
      RecyclerView srRec,
      SmartRefreshLayout srRefresh,
      View srSelectedService,
      TextView srSelectedServiceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srEmpty = srEmpty;
    this.srEmptyAddGame = srEmptyAddGame;
    this.srEmptyText = srEmptyText;
    this.srRec = srRec;
    this.srRefresh = srRefresh;
    this.srSelectedService = srSelectedService;
    this.srSelectedServiceText = srSelectedServiceText;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_search_result against root and attaches the
    // result only when attachToRoot is true. It then returns the binding built for that tree.
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent with attachToRoot false means the inflated root gets no layout params
    // from a container. The caller has to add it to one itself.
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, null, false, component);
  }

  public static FragmentSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout, since the layout id decides which binding
    // class is built for it.
    return (FragmentSearchResultBinding)bind(component, view, R.layout.fragment_search_result);
  }
}
