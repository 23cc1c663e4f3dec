/*
 * Typed handle to the item_add_key_mouse layout. It exposes no views but carries one variable,
 * click, a View.OnClickListener. Callers set it through setClick, which the subclass implements to
 * store mClick and schedule a rebind, and read it back with getClick. The inflate and bind
 * overloads resolve the layout through ViewDataBinding, using the default component unless one is
 * passed.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_add_key_mouse, which exposes no views and the variables click.
 */
public abstract class ItemAddKeyMouseBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mClick;

  protected ItemAddKeyMouseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is allowed; once the rebind runs, it leaves the layout's clickable views with no
   * listener.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns the last value given to setClick, even before the pending rebind has applied it;
    // null until set.
    return mClick;
  }

  @NonNull
  public static ItemAddKeyMouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddKeyMouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddKeyMouseBinding>inflateInternal(inflater, R.layout.item_add_key_mouse, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddKeyMouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddKeyMouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns an unattached root inflated without a parent.
    return ViewDataBinding.<ItemAddKeyMouseBinding>inflateInternal(inflater, R.layout.item_add_key_mouse, null, false, component);
  }

  public static ItemAddKeyMouseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddKeyMouseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddKeyMouseBinding)bind(component, view, R.layout.item_add_key_mouse);
  }
}
