/*
 * Abstract binding for item_viewpager2 with no exposed views or variables; it supplies only the
 * inflate and bind entry points. Overloads without a component pass DataBindingUtil's default and
 * end in inflateInternal or bind with R.layout.item_viewpager2.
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
 * Binding for R.layout.item_viewpager2, which exposes no views.
 */
public abstract class ItemViewpager2Binding extends ViewDataBinding {
  /**
   * Forwards the component, root and local field count to ViewDataBinding; nothing else is stored.
   */
  protected ItemViewpager2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemViewpager2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewpager2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload that takes a parent ends here. attachToRoot decides whether the root
    // is added to that parent.
    return ViewDataBinding.<ItemViewpager2Binding>inflateInternal(inflater, R.layout.item_viewpager2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewpager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewpager2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the root comes back unattached.
    return ViewDataBinding.<ItemViewpager2Binding>inflateInternal(inflater, R.layout.item_viewpager2, null, false, component);
  }

  public static ItemViewpager2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewpager2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_viewpager2.
    return (ItemViewpager2Binding)bind(component, view, R.layout.item_viewpager2);
  }
}
