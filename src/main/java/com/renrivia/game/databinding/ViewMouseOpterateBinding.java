/*
 * Declares typed handles for the view_mouse_opterate layout: six FloatMouseControlItemView fields
 * and two StatusBarView fields, each final and set once by the protected constructor. The static
 * inflate overloads have the base class inflate that layout and build its binding. bind attaches
 * to a root already inflated from it. The non-deprecated overloads pass DataBindingUtil's default
 * component and forward to the deprecated ones that take it as an Object.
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
import com.renrivia.game.ui.floatball.FloatMouseControlItemView;
import com.renrivia.game.ui.floatball.StatusBarView;

public abstract class ViewMouseOpterateBinding extends ViewDataBinding {
  /**
   * The six FloatMouseControlItemView handles are only held here; no listener or state is set on
   * them by this class.
   */
  @NonNull
  public final FloatMouseControlItemView keyboard;

  @NonNull
  public final FloatMouseControlItemView mouseLeft;

  @NonNull
  public final FloatMouseControlItemView mouseMiddle;

  @NonNull
  public final FloatMouseControlItemView mouseRight;

  @NonNull
  public final FloatMouseControlItemView mouseScrollDown;

  @NonNull
  public final FloatMouseControlItemView mouseScrollUp;

  /**
   * statusBar and statusBar2 are separate fields filled from separate constructor arguments;
   * neither is derived from the other.
   */
  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final StatusBarView statusBar2;

  /**
   * Arguments run in alphabetical order, from keyboard through statusBar2. The six
   * FloatMouseControlItemView parameters share a type, so a swap compiles but binds the wrong
   * view.
   */
  protected ViewMouseOpterateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatMouseControlItemView keyboard, FloatMouseControlItemView mouseLeft,
      FloatMouseControlItemView mouseMiddle, FloatMouseControlItemView mouseRight,
      FloatMouseControlItemView mouseScrollDown, FloatMouseControlItemView mouseScrollUp,
      StatusBarView statusBar, StatusBarView statusBar2) {
    // _localFieldCount is handed unchanged to the base class, which uses it to size its
    // observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboard = keyboard;
    this.mouseLeft = mouseLeft;
    this.mouseMiddle = mouseMiddle;
    this.mouseRight = mouseRight;
    this.mouseScrollDown = mouseScrollDown;
    this.mouseScrollUp = mouseScrollUp;
    this.statusBar = statusBar;
    this.statusBar2 = statusBar2;
  }

  @NonNull
  public static ViewMouseOpterateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   * @deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewMouseOpterateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the tree is added to root. The binding still
    // wraps the layout's own root view.
    return ViewDataBinding.<ViewMouseOpterateBinding>inflateInternal(inflater, R.layout.view_mouse_opterate, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMouseOpterateBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, so the XML root's layout params are not resolved against any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewMouseOpterateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false fix the detached form of the deprecated four-argument path.
    return ViewDataBinding.<ViewMouseOpterateBinding>inflateInternal(inflater, R.layout.view_mouse_opterate, null, false, component);
  }

  @NonNull
  public static ViewMouseOpterateBinding bind(@NonNull View view) {
    // The view must be a root inflated from view_mouse_opterate, or the lookup throws.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   * @deprecated Use
   * {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ViewMouseOpterateBinding bind(@NonNull View view, @Nullable Object component) {
    // A non-null component that is not a DataBindingComponent is rejected by the base class. The
    // cast back holds because the layout id selects this layout's binding.
    return (ViewMouseOpterateBinding)bind(component, view, R.layout.view_mouse_opterate);
  }
}
