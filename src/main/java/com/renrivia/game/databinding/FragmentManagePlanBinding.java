/*
 * Declares the typed binding for the manage-plan layout and the static ways to obtain it. The
 * inflate overloads create the view tree from R.layout.fragment_manage_plan; bind attaches to a
 * view that already exists. Each convenience overload fills in DataBindingUtil's default component
 * and delegates to its deprecated sibling, which does the actual work. The concrete subclass
 * provides the binding logic.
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

/**
 * Binding for R.layout.fragment_manage_plan, which exposes no views.
 */
public abstract class FragmentManagePlanBinding extends ViewDataBinding {
  /**
   * Only the subclass calls this. _localFieldCount is the number of observable fields the subclass
   * tracks; zero for this layout.
   */
  protected FragmentManagePlanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentManagePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManagePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; the caller adds the returned
    // root view itself.
    return ViewDataBinding.<FragmentManagePlanBinding>inflateInternal(inflater, R.layout.fragment_manage_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManagePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManagePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout parameters declared on the layout's root element are not
    // applied to the inflated view.
    return ViewDataBinding.<FragmentManagePlanBinding>inflateInternal(inflater, R.layout.fragment_manage_plan, null, false, component);
  }

  public static FragmentManagePlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManagePlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view for this layout id. The cast assumes the view really came
    // from fragment_manage_plan.
    return (FragmentManagePlanBinding)bind(component, view, R.layout.fragment_manage_plan);
  }
}
