/*
 * Exposes the two text views of R.layout.include_find_detail through final fields and offers
 * inflate and bind factories for that layout. The inflate overloads route to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind, each with the
 * same layout id. The overloads without a component parameter pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.include_find_detail: the views its users read.
 */
public abstract class IncludeFindDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView fdDeveloper;

  @NonNull
  public final TextView fdPublisher;

  /**
   * Only a subclass calls this, passing the views in the order fdDeveloper then fdPublisher.
   */
  protected IncludeFindDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fdDeveloper,
      TextView fdPublisher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fdDeveloper = fdDeveloper;
    this.fdPublisher = fdPublisher;
  }

  @NonNull
  public static IncludeFindDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFindDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeFindDetailBinding>inflateInternal(inflater, R.layout.include_find_detail, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeFindDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFindDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root is returned detached.
    return ViewDataBinding.<IncludeFindDetailBinding>inflateInternal(inflater, R.layout.include_find_detail, null, false, component);
  }

  public static IncludeFindDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeFindDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding return the binding matching this layout for an already
    // inflated view. The result is cast to this type.
    return (IncludeFindDetailBinding)bind(component, view, R.layout.include_find_detail);
  }
}
