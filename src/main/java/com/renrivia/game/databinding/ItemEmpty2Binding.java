/*
 * Gives typed access to three views of the item_empty2 layout and holds one bindable click
 * listener that the concrete subclass applies to those views. The static inflate and bind
 * overloads supply the default component when none is given and pass this layout's id to the
 * library. Callers set the listener through setClick and read it back through getClick, and the
 * subclass decides when it reaches the views.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_empty2: the views its users read and the variables click.
 */
public abstract class ItemEmpty2Binding extends ViewDataBinding {
  @NonNull
  public final View addUserKeyboard;

  @NonNull
  public final TextView buttonTips;

  @NonNull
  public final TextView content;

  /**
   * This field is assigned only in the subclass's setClick, and it is null until a listener is
   * set.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The three views arrive in the slot order used by ItemEmpty2BindingImpl's id table.
   */
  protected ItemEmpty2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View addUserKeyboard,
      TextView buttonTips,
      TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addUserKeyboard = addUserKeyboard;
    this.buttonTips = buttonTips;
    this.content = content;
  }

  /**
   * Implementations store the listener and schedule a rebind; the listener reaches the views only
   * when bindings next execute.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns the listener last stored, even if a rebind that applies it to the views is still
    // pending.
    return mClick;
  }

  @NonNull
  public static ItemEmpty2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; the result matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmpty2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmpty2Binding>inflateInternal(inflater, R.layout.item_empty2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmpty2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false leave the root unsized by a container and unattached.
    return ViewDataBinding.<ItemEmpty2Binding>inflateInternal(inflater, R.layout.item_empty2, null, false, component);
  }

  /**
   * The view must be an inflated item_empty2 root.
   */
  public static ItemEmpty2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmpty2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the result to this type.
    return (ItemEmpty2Binding)bind(component, view, R.layout.item_empty2);
  }
}
