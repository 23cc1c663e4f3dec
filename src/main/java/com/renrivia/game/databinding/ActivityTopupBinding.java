/*
 * Wraps R.layout.activity_topup in a binding that exposes neither views nor variables; callers use
 * it to get the inflated tree. It is obtained through the inflate overloads or through bind on an
 * existing view. Both paths hand the layout id to ViewDataBinding, which creates the registered
 * concrete subclass.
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
 * Binding for R.layout.activity_topup, which exposes no views.
 */
public abstract class ActivityTopupBinding extends ViewDataBinding {
  /**
   * No views are passed because the layout names none for callers.
   */
  protected ActivityTopupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root lends layout parameters and is attached to only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding that is constructed.
    return ViewDataBinding.<ActivityTopupBinding>inflateInternal(inflater, R.layout.activity_topup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopupBinding>inflateInternal(inflater, R.layout.activity_topup, null, false, component);
  }

  public static ActivityTopupBinding bind(@NonNull View view) {
    // view should be the top view of an inflated activity_topup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id resolving to a subclass of this type.
    return (ActivityTopupBinding)bind(component, view, R.layout.activity_topup);
  }
}
