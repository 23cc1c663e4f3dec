/*
 * Exposes the views of R.layout.activity_card_info as public final fields and provides static
 * factories that produce them. Every inflate and bind overload funnels into a ViewDataBinding
 * helper keyed by this one layout id, and the helper returns the concrete subclass for that
 * layout, whose constructor fills the fields. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which take the component
 * explicitly.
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
import androidx.recyclerview.widget.RecyclerView;
import com.renrivia.game.R;

/**
 * Binding for R.layout.activity_card_info: the views its users read.
 */
public abstract class ActivityCardInfoBinding extends ViewDataBinding {
  /**
   * Holds the binding object of an included layout rather than a plain view, so the title's own
   * views are reached through this binding.
   */
  @NonNull
  public final TitleBarBinding couponTitle;

  @NonNull
  public final RecyclerView recyclerPeriod;

  @NonNull
  public final RecyclerView recyclerTime;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvTime;

  /**
   * Each field is assigned exactly once here and never reassigned. _localFieldCount is handed
   * straight to the base class, which uses it to size its table of observed fields.
   */
  protected ActivityCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding couponTitle,
      RecyclerView recyclerPeriod,
      RecyclerView recyclerTime,
      TextView tvPeriod,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponTitle = couponTitle;
    this.recyclerPeriod = recyclerPeriod;
    this.recyclerTime = recyclerTime;
    this.tvPeriod = tvPeriod;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. When attachToRoot is
    // true, LayoutInflater adds the new tree to root; when it is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardInfoBinding>inflateInternal(inflater, R.layout.activity_card_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned root view has no parent and
    // no parent-derived layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<ActivityCardInfoBinding>inflateInternal(inflater, R.layout.activity_card_info, null, false, component);
  }

  public static ActivityCardInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an already inflated activity_card_info tree. The
    // result of the base-class lookup is cast to this type.
    return (ActivityCardInfoBinding)bind(component, view, R.layout.activity_card_info);
  }
}
