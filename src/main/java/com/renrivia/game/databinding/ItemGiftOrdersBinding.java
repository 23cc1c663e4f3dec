/*
 * Gives typed access to six TextViews of R.layout.item_gift_orders, and offers the ways to get a
 * binding for that layout. Every inflate overload ends in inflateInternal with this layout id.
 * bind attaches to a view already inflated from the layout. A concrete subclass supplies the six
 * views to the constructor, and callers read the fields once inflate or bind has returned.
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
 * Binding for R.layout.item_gift_orders: the views its users read.
 */
public abstract class ItemGiftOrdersBinding extends ViewDataBinding {
  /**
   * The six view fields are final and are set only by the constructor, in the order of its
   * parameters.
   */
  @NonNull
  public final TextView ioChangeCode;

  @NonNull
  public final TextView ioCopy;

  @NonNull
  public final TextView ioGivingCopy;

  @NonNull
  public final TextView ioGivingName;

  @NonNull
  public final TextView ioOrder;

  @NonNull
  public final TextView ioOrderName;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the subclass shown
   * passes 0.
   */
  protected ItemGiftOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ioChangeCode,
      TextView ioCopy,
      TextView ioGivingCopy,
      TextView ioGivingName,
      TextView ioOrder,
      TextView ioOrderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ioChangeCode = ioChangeCode;
    this.ioCopy = ioCopy;
    this.ioGivingCopy = ioGivingCopy;
    this.ioGivingName = ioGivingName;
    this.ioOrder = ioOrder;
    this.ioOrderName = ioOrderName;
  }

  @NonNull
  public static ItemGiftOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout parameters
    // and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component may be null; the layout id alone selects which binding class inflateInternal
    // returns.
    return ViewDataBinding.<ItemGiftOrdersBinding>inflateInternal(inflater, R.layout.item_gift_orders, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach match the one-argument inflate.
    return ViewDataBinding.<ItemGiftOrdersBinding>inflateInternal(inflater, R.layout.item_gift_orders, null, false, component);
  }

  public static ItemGiftOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_gift_orders layout.
    return (ItemGiftOrdersBinding)bind(component, view, R.layout.item_gift_orders);
  }
}
