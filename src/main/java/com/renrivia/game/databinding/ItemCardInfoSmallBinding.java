/*
 * Typed handle to item_card_info_small, a narrower card with a title, an end time and the
 * statusIconOfCycle view but no start time. Its constructor stores the three views the subclass
 * found, and callers fill them directly, since the layout defines no variables. All inflate
 * overloads route to ViewDataBinding.inflateInternal with R.layout.item_card_info_small, and bind
 * wraps an existing root of that layout. The default component is used unless one is passed.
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
 * Binding for R.layout.item_card_info_small: the views its users read.
 */
public abstract class ItemCardInfoSmallBinding extends ViewDataBinding {
  /**
   * Uses the same id as item_card_info, but this is a separate class, so code shared by the two
   * card layouts cannot treat them as one binding type.
   */
  @NonNull
  public final TextView itemEndTime;

  @NonNull
  public final TextView itemTitle;

  /**
   * Declared as a plain View; cast it before using any subclass methods.
   */
  @NonNull
  public final View statusIconOfCycle;

  protected ItemCardInfoSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemEndTime,
      TextView itemTitle,
      View statusIconOfCycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEndTime = itemEndTime;
    this.itemTitle = itemTitle;
    this.statusIconOfCycle = statusIconOfCycle;
  }

  @NonNull
  public static ItemCardInfoSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true also attaches the root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardInfoSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params even when attachToRoot is false.
    return ViewDataBinding.<ItemCardInfoSmallBinding>inflateInternal(inflater, R.layout.item_card_info_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardInfoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardInfoSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the inflated root has no parent layout params.
    return ViewDataBinding.<ItemCardInfoSmallBinding>inflateInternal(inflater, R.layout.item_card_info_small, null, false, component);
  }

  public static ItemCardInfoSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardInfoSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_card_info_small.
    return (ItemCardInfoSmallBinding)bind(component, view, R.layout.item_card_info_small);
  }
}
