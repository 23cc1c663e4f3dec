/*
 * Exposes the view tree of R.layout.activity_change_code, whose only named member is an included
 * title binding. The static inflate and bind overloads all resolve through ViewDataBinding helpers
 * keyed by this layout id, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_change_code: the views its users read.
 */
public abstract class ActivityChangeCodeBinding extends ViewDataBinding {
  /**
   * An included layout's binding, not a view. The title's widgets are read through it.
   */
  @NonNull
  public final TitleBarBinding codeTitle;

  /**
   * Assigns the single field once. _localFieldCount goes to the base class to size its table of
   * observed fields.
   */
  protected ActivityChangeCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding codeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeTitle = codeTitle;
  }

  @NonNull
  public static ActivityChangeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only contributes
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeCodeBinding>inflateInternal(inflater, R.layout.activity_change_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, leaving the caller to place the returned
    // root.
    return ViewDataBinding.<ActivityChangeCodeBinding>inflateInternal(inflater, R.layout.activity_change_code, null, false, component);
  }

  public static ActivityChangeCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_change_code tree. The base-class lookup
    // result is cast to this type.
    return (ActivityChangeCodeBinding)bind(component, view, R.layout.activity_change_code);
  }
}
