/*
 * Declares the abstract data-binding type for the viewstub_preselected_node_info layout and the
 * static factories that produce it. Each factory either inflates the layout or attaches to a view
 * that already holds it. The non-deprecated inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take a
 * component explicitly. Those overloads pass the layout id to ViewDataBinding.inflateInternal or
 * bind. The object returned is a concrete subclass such as ViewstubPreselectedNodeInfoBindingImpl.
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

public abstract class ViewstubPreselectedNodeInfoBinding extends ViewDataBinding {
  protected ViewstubPreselectedNodeInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count tells the base class how many observable fields the subclass tracks;
    // the generated subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewstubPreselectedNodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Per LayoutInflater rules, attachToRoot only takes effect when root is non-null; root alone
    // still supplies layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method takes an explicitly given binding component.
   * @deprecated Use {@link ViewstubPreselectedNodeInfoBinding#inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewstubPreselectedNodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewstubPreselectedNodeInfoBinding>inflateInternal(inflater, R.layout.viewstub_preselected_node_info, root, attachToRoot, component);
  }

  @NonNull
  public static ViewstubPreselectedNodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method takes an explicitly given binding component.
   * @deprecated Use {@link ViewstubPreselectedNodeInfoBinding#inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewstubPreselectedNodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root element's layout_ attributes are not resolved
    // against a parent.
    return ViewDataBinding.<ViewstubPreselectedNodeInfoBinding>inflateInternal(inflater, R.layout.viewstub_preselected_node_info, null, false, component);
  }

  public static ViewstubPreselectedNodeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method takes an explicitly given binding component.
   * @deprecated Use {@link ViewstubPreselectedNodeInfoBinding#bind(View)}
   */
  @Deprecated
  public static ViewstubPreselectedNodeInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a viewstub_preselected_node_info inflation.
    return (ViewstubPreselectedNodeInfoBinding)bind(component, view, R.layout.viewstub_preselected_node_info);
  }
}
