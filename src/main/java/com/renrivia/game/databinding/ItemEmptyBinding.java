/*
 * Gives typed access to the three text views of the item_empty layout, along with the static
 * methods that inflate it or attach it to an existing view. Overloads without a component pass the
 * library default, and all paths hand this layout's id to the library, which builds the concrete
 * subclass that fills the view fields.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_empty: the views its users read.
 */
public abstract class ItemEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonEmpty;

  @NonNull
  public final TextView describe;

  @NonNull
  public final TextView title;

  /**
   * The views arrive in the slot order of ItemEmptyBindingImpl's id table: buttonEmpty is slot 1,
   * describe is slot 2 and title is slot 3.
   */
  protected ItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonEmpty,
      TextView describe,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEmpty = buttonEmpty;
    this.describe = describe;
    this.title = title;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; the result matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyBinding>inflateInternal(inflater, R.layout.item_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false mean the root is not sized by a container and is not attached to
    // one.
    return ViewDataBinding.<ItemEmptyBinding>inflateInternal(inflater, R.layout.item_empty, null, false, component);
  }

  /**
   * The view must be an inflated item_empty root.
   */
  public static ItemEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the result to this type.
    return (ItemEmptyBinding)bind(component, view, R.layout.item_empty);
  }
}
