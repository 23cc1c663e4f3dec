/*
 * Exposes the eight record views of the item_record layout, seven text views plus a status image,
 * as public final fields. Static factories inflate the layout or wrap an already inflated view.
 * Every factory lands on ViewDataBinding with R.layout.item_record, and the no-component overloads
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_record: the views its users read.
 */
public abstract class ItemRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView mode;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView residueTime;

  /**
   * status is typed ImageView, unlike the other seven fields, which are text views.
   */
  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView time;

  /**
   * Views are taken by position, in the same order as the subclass's slots 1 to 8. Seven of them
   * share the TextView type, so a reordering would still compile and silently swap which text goes
   * where.
   */
  protected ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView copy,
      TextView mode,
      TextView name,
      TextView order,
      TextView price,
      TextView residueTime,
      ImageView status,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copy = copy;
    this.mode = mode;
    this.name = name;
    this.order = order;
    this.price = price;
    this.residueTime = residueTime;
    this.status = status;
    this.time = time;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecordBinding>inflateInternal(inflater, R.layout.item_record, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflating with a null parent and attachToRoot false, so the root gets no parent
   * layout parameters.
   */
  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRecordBinding>inflateInternal(inflater, R.layout.item_record, null, false, component);
  }

  /**
   * For a view already inflated from item_record; returns a binding for it rather than inflating
   * anew.
   */
  public static ItemRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecordBinding)bind(component, view, R.layout.item_record);
  }
}
