/*
 * Provides the inflate and bind entry points for R.layout.item_hangup. Every inflate overload
 * funnels into inflateInternal with this layout id. The bind overloads wrap a view already
 * inflated from the layout. No view fields exist, so the constructor only forwards to
 * ViewDataBinding.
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
 * Binding for R.layout.item_hangup, which exposes no views.
 */
public abstract class ItemHangupBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields; the subclass shown passes 0.
   */
  protected ItemHangupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHangupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHangupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id here selects the binding class to return.
    return ViewDataBinding.<ItemHangupBinding>inflateInternal(inflater, R.layout.item_hangup, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHangupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHangupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no parent-derived layout parameters.
    return ViewDataBinding.<ItemHangupBinding>inflateInternal(inflater, R.layout.item_hangup, null, false, component);
  }

  public static ItemHangupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHangupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_hangup layout.
    return (ItemHangupBinding)bind(component, view, R.layout.item_hangup);
  }
}
