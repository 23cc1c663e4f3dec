/*
 * Typed handle to item_add_key_rocker, exposing two LinearLayouts, rockerMouseLayout and
 * rockerNormalLayout, and one click variable. The subclass passes both layouts up through the
 * constructor once and implements setClick to store mClick and schedule a rebind; getClick reads
 * the stored value. The inflate overloads go through ViewDataBinding.inflateInternal, and bind
 * wraps an already inflated root, using the default component unless one is given.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_add_key_rocker: the views its users read and the variables click.
 */
public abstract class ItemAddKeyRockerBinding extends ViewDataBinding {
  /**
   * Taken from the rocker_mouse_layout id; final, so callers can change its contents or visibility
   * but cannot swap the view.
   */
  @NonNull
  public final LinearLayout rockerMouseLayout;

  /**
   * Taken from rocker_normal_layout; the two layouts are separate views, and nothing here switches
   * between them.
   */
  @NonNull
  public final LinearLayout rockerNormalLayout;

  @Bindable
  protected View.OnClickListener mClick;

  protected ItemAddKeyRockerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rockerMouseLayout,
      LinearLayout rockerNormalLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rockerMouseLayout = rockerMouseLayout;
    this.rockerNormalLayout = rockerNormalLayout;
  }

  /**
   * Passing null removes the listener from every clickable view at the next rebind.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Can return a value that has not yet been applied to the views while a rebind is pending.
    return mClick;
  }

  @NonNull
  public static ItemAddKeyRockerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddKeyRockerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is also added to root.
    return ViewDataBinding.<ItemAddKeyRockerBinding>inflateInternal(inflater, R.layout.item_add_key_rocker, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddKeyRockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddKeyRockerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the returned root has no parent layout params.
    return ViewDataBinding.<ItemAddKeyRockerBinding>inflateInternal(inflater, R.layout.item_add_key_rocker, null, false, component);
  }

  public static ItemAddKeyRockerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddKeyRockerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an item_add_key_rocker inflation.
    return (ItemAddKeyRockerBinding)bind(component, view, R.layout.item_add_key_rocker);
  }
}
