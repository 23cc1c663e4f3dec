/*
 * Offers inflate and bind entry points for R.layout.item_inner_rec. The inflate overloads all
 * reach inflateInternal with this layout id. The bind overloads wrap a view already inflated from
 * the layout. The constructor only forwards to ViewDataBinding, because no views are held as
 * fields.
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
 * Binding for R.layout.item_inner_rec, which exposes no views.
 */
public abstract class ItemInnerRecBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields; the subclass shown passes 0.
   */
  protected ItemInnerRecBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemInnerRecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root contributes layout parameters even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInnerRecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding class tied to this layout id.
    return ViewDataBinding.<ItemInnerRecBinding>inflateInternal(inflater, R.layout.item_inner_rec, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInnerRecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInnerRecBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root gets no parent-derived layout parameters.
    return ViewDataBinding.<ItemInnerRecBinding>inflateInternal(inflater, R.layout.item_inner_rec, null, false, component);
  }

  public static ItemInnerRecBinding bind(@NonNull View view) {
    // Falls back to the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInnerRecBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an item_inner_rec layout.
    return (ItemInnerRecBinding)bind(component, view, R.layout.item_inner_rec);
  }
}
