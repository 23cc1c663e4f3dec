/*
 * Abstract binding for the verify-code layout. It exposes two TextViews and the app's
 * VerifyCodeView as public final fields. Static inflate overloads create the tree from
 * R.layout.fragment_verify_code, and bind overloads attach to an existing tree. A concrete
 * subclass finds and casts the views and passes them once through the constructor.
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
import com.renrivia.game.ui.me.login.VerifyCodeView;

/**
 * Binding for R.layout.fragment_verify_code: the views its users read.
 */
public abstract class FragmentVerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvPhoneText;

  /**
   * Typed as the app's own VerifyCodeView, so the layout must declare that view with this class
   * for the subclass's cast to succeed.
   */
  @NonNull
  public final VerifyCodeView verifyCodeView;

  /**
   * tvCountdown and tvPhoneText share a type, so swapping them would compile. Argument order must
   * follow the field order. The shown subclass passes 0 local fields.
   */
  protected FragmentVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCountdown,
      TextView tvPhoneText,
      VerifyCodeView verifyCodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountdown = tvCountdown;
    this.tvPhoneText = tvPhoneText;
    this.verifyCodeView = verifyCodeView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaching only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no layout params come from a container, and the caller attaches the root
    // later.
    return ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, null, false, component);
  }

  public static FragmentVerifyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.fragment_verify_code.
    return (FragmentVerifyCodeBinding)bind(component, view, R.layout.fragment_verify_code);
  }
}
