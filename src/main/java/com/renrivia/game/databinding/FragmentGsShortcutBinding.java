/*
 * Declares the typed binding for the fragment_gs_shortcut layout, with five public fields holding
 * its GsClickItemView items. Static inflate and bind factories build or attach the binding through
 * ViewDataBinding, which creates the concrete subclass for that layout. The overloads without a
 * component argument forward to the deprecated ones with DataBindingUtil.getDefaultComponent().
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
import com.renrivia.game.ui.view.GsClickItemView;

public abstract class FragmentGsShortcutBinding extends ViewDataBinding {
  public final GsClickItemView itemDesktop;

  public final GsClickItemView itemGameMenu;

  public final GsClickItemView itemInput;

  public final GsClickItemView itemSwitchApp;

  public final GsClickItemView itemTask;

  /**
   * Stores the five item views that the concrete subclass has already located and cast; because
   * the fields are final, they stay fixed for the life of the binding.
   */
  protected FragmentGsShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GsClickItemView itemDesktop, GsClickItemView itemGameMenu, GsClickItemView itemInput,
      GsClickItemView itemSwitchApp, GsClickItemView itemTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDesktop = itemDesktop;
    this.itemGameMenu = itemGameMenu;
    this.itemInput = itemInput;
    this.itemSwitchApp = itemSwitchApp;
    this.itemTask = itemTask;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static FragmentGsShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGsShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGsShortcutBinding>inflateInternal(inflater, R.layout.fragment_gs_shortcut, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a container and
   * must be added by the caller.
   */
  @NonNull
  public static FragmentGsShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGsShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGsShortcutBinding>inflateInternal(inflater, R.layout.fragment_gs_shortcut, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_gs_shortcut, using the default binding component.
   */
  public static FragmentGsShortcutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGsShortcutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGsShortcutBinding)bind(component, view, R.layout.fragment_gs_shortcut);
  }
}
