/*
 * Base binding type for the account layout: it holds final references to five views of that layout
 * and offers static inflate and bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_account, so the data binding
 * library picks the concrete subclass for that layout. The short overloads pass
 * DataBindingUtil.getDefaultComponent(); the deprecated ones take an explicit component.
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
 * Binding for R.layout.activity_account: the views its users read.
 */
public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountBtn;

  @NonNull
  public final TextView accountContent;

  @NonNull
  public final TextView accountPhone;

  @NonNull
  public final RecyclerView accountRec;

  @NonNull
  public final View accountSpace;

  /**
   * Called by the concrete subclass with views it has already found; the fields are final, so they
   * stay fixed for the binding's lifetime.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountBtn,
      TextView accountContent,
      TextView accountPhone,
      RecyclerView accountRec,
      View accountSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBtn = accountBtn;
    this.accountContent = accountContent;
    this.accountPhone = accountPhone;
    this.accountRec = accountRec;
    this.accountSpace = accountSpace;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; root may be null, and then no
    // parent layout params apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }

  /**
   * Attaches to a view already inflated from R.layout.activity_account instead of inflating a new
   * one.
   */
  public static ActivityAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountBinding)bind(component, view, R.layout.activity_account);
  }
}
