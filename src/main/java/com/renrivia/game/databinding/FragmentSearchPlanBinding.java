/*
 * Declares the typed binding for the search-plan layout. It exposes the action button text, search
 * field, close icon and result list as final fields assigned once by the subclass constructor. The
 * static inflate and bind methods create or attach the binding for R.layout.fragment_search_plan.
 * Overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to their deprecated siblings, which do the work.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivia.game.R;

/**
 * Binding for R.layout.fragment_search_plan: the views its users read.
 */
public abstract class FragmentSearchPlanBinding extends ViewDataBinding {
  /**
   * A TextView used as the action control, so callers attach click handling to it directly.
   */
  @NonNull
  public final TextView btnSearchAction;

  /**
   * The search field; its EditText type lets callers read the query text or add text watchers
   * without casting.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  /**
   * The result list, exposed as a RecyclerView so callers can set its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order must match the subclass's arguments; the views are stored in these fields
   * once, after the superclass constructor returns.
   */
  protected FragmentSearchPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSearchAction,
      EditText etSearch,
      ImageView ivClose,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearchAction = btnSearchAction;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentSearchPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's current default component, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false only borrows root's layout parameters.
    return ViewDataBinding.<FragmentSearchPlanBinding>inflateInternal(inflater, R.layout.fragment_search_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so root-element layout parameters go unapplied until the caller
    // attaches the view.
    return ViewDataBinding.<FragmentSearchPlanBinding>inflateInternal(inflater, R.layout.fragment_search_plan, null, false, component);
  }

  public static FragmentSearchPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts on the assumption that view was inflated from fragment_search_plan.
    return (FragmentSearchPlanBinding)bind(component, view, R.layout.fragment_search_plan);
  }
}
