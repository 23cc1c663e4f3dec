/*
 * Declares typed handles for the floating main-menu layout and the static entry points that create
 * them. The inflate overloads have the base class inflate R.layout.view_float_main_menu and build
 * the concrete binding. bind wraps a root that was already inflated from that layout. The
 * non-deprecated overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones that take it as an Object.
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
import com.renrivia.game.ui.floatball.FloatMenuArrowItemView;

public abstract class ViewFloatMainMenuBinding extends ViewDataBinding {
  /**
   * There are five menu items, each final and non-null, assigned once by the constructor.
   * ViewFloatMainMenuBindingImpl fills them from its mapped view array.
   */
  @NonNull
  public final FloatMenuArrowItemView exit;

  @NonNull
  public final FloatMenuArrowItemView hangup;

  @NonNull
  public final FloatMenuArrowItemView itemBaseInfo;

  @NonNull
  public final FloatMenuArrowItemView itemDisplaySetting;

  @NonNull
  public final FloatMenuArrowItemView itemOptSetting;

  /**
   * Parameters come in alphabetical order, matching the field order. All five share one type, so
   * swapping two arguments compiles but binds the wrong item.
   */
  protected ViewFloatMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatMenuArrowItemView exit, FloatMenuArrowItemView hangup,
      FloatMenuArrowItemView itemBaseInfo, FloatMenuArrowItemView itemDisplaySetting,
      FloatMenuArrowItemView itemOptSetting) {
    // The base class tracks _localFieldCount observable fields; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.exit = exit;
    this.hangup = hangup;
    this.itemBaseInfo = itemBaseInfo;
    this.itemDisplaySetting = itemDisplaySetting;
    this.itemOptSetting = itemOptSetting;
  }

  @NonNull
  public static ViewFloatMainMenuBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ViewFloatMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. The returned binding still wraps the
    // layout's own root view, not root itself.
    return ViewDataBinding.<ViewFloatMainMenuBinding>inflateInternal(inflater, R.layout.view_float_main_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFloatMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the XML root's layout params are not resolved
    // against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewFloatMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFloatMainMenuBinding>inflateInternal(inflater, R.layout.view_float_main_menu, null, false, component);
  }

  @NonNull
  public static ViewFloatMainMenuBinding bind(@NonNull View view) {
    // The view must be the root of a view_float_main_menu layout; any other view makes the lookup
    // fail with an exception.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   * @deprecated Use
   * {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ViewFloatMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class checks that a non-null component is a DataBindingComponent before binding.
    // The cast back holds because the layout id selects this layout's implementation.
    return (ViewFloatMainMenuBinding)bind(component, view, R.layout.view_float_main_menu);
  }
}
