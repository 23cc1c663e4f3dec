/*
 * Binding for R.layout.include_virtual_keyboard_container that exposes no views beyond the root
 * held by ViewDataBinding. It offers factories that inflate that layout or bind to a view already
 * inflated from it. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind with this layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.include_virtual_keyboard_container, which exposes no views.
 */
public abstract class IncludeVirtualKeyboardContainerBinding extends ViewDataBinding {
  /**
   * Takes no view arguments: a subclass passes only the component, the root and a local field
   * count.
   */
  protected IncludeVirtualKeyboardContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeVirtualKeyboardContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeVirtualKeyboardContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeVirtualKeyboardContainerBinding>inflateInternal(inflater, R.layout.include_virtual_keyboard_container, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeVirtualKeyboardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeVirtualKeyboardContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root is returned detached.
    return ViewDataBinding.<IncludeVirtualKeyboardContainerBinding>inflateInternal(inflater, R.layout.include_virtual_keyboard_container, null, false, component);
  }

  public static IncludeVirtualKeyboardContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeVirtualKeyboardContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding for a view already inflated from this layout id. The
    // result is cast to this type.
    return (IncludeVirtualKeyboardContainerBinding)bind(component, view, R.layout.include_virtual_keyboard_container);
  }
}
