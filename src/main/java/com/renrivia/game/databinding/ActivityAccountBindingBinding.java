/*
 * Base binding type for the account binding layout, holding three text views and the binding of an
 * included title bar, plus static inflate and bind factories. All factories use
 * R.layout.activity_account_binding and end in ViewDataBinding.inflateInternal or bind, which
 * choose the concrete subclass; the short overloads supply DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_account_binding: the views its users read.
 */
public abstract class ActivityAccountBindingBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView accountWxBinding;

  @NonNull
  public final TextView bindingPhoneNumber;

  /**
   * A nested binding rather than a view, so callers reach the title bar's own views through it.
   */
  @NonNull
  public final TitleBarBinding mTitle;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the
   * subclass passes 1, for the title bar.
   */
  protected ActivityAccountBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountText,
      TextView accountWxBinding,
      TextView bindingPhoneNumber,
      TitleBarBinding mTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountText = accountText;
    this.accountWxBinding = accountWxBinding;
    this.bindingPhoneNumber = bindingPhoneNumber;
    this.mTitle = mTitle;
  }

  @NonNull
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBindingBinding>inflateInternal(inflater, R.layout.activity_account_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no root the layout is inflated detached, so it gets no layout params from a parent.
    return ViewDataBinding.<ActivityAccountBindingBinding>inflateInternal(inflater, R.layout.activity_account_binding, null, false, component);
  }

  /**
   * Reuses a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityAccountBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBindingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountBindingBinding)bind(component, view, R.layout.activity_account_binding);
  }
}
