/*
 * Typed handle to the item_card_info layout, exposing three TextViews for the title, start time
 * and end time, and a plain View named statusIconOfCycle. The subclass looks these views up and
 * passes them once to the constructor, which stores them in final fields. Callers then write text
 * and state into them directly, since the layout declares no variables. The inflate and bind
 * overloads obtain the binding from ViewDataBinding, using the default component unless one is
 * given.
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
 * Binding for R.layout.item_card_info: the views its users read.
 */
public abstract class ItemCardInfoBinding extends ViewDataBinding {
  /**
   * Like the other three view fields, it is assigned only in the constructor and is never null for
   * a binding built from this layout.
   */
  @NonNull
  public final TextView itemEndTime;

  @NonNull
  public final TextView itemStartTime;

  @NonNull
  public final TextView itemTitle;

  /**
   * Typed as View rather than a subclass, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View statusIconOfCycle;

  protected ItemCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemEndTime,
      TextView itemStartTime,
      TextView itemTitle,
      View statusIconOfCycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEndTime = itemEndTime;
    this.itemStartTime = itemStartTime;
    this.itemTitle = itemTitle;
    this.statusIconOfCycle = statusIconOfCycle;
  }

  @NonNull
  public static ItemCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true also adds the root to root, as with any LayoutInflater call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardInfoBinding>inflateInternal(inflater, R.layout.item_card_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns an unattached root with no parent layout params.
    return ViewDataBinding.<ItemCardInfoBinding>inflateInternal(inflater, R.layout.item_card_info, null, false, component);
  }

  public static ItemCardInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of an item_card_info inflation.
    return (ItemCardInfoBinding)bind(component, view, R.layout.item_card_info);
  }
}
