/*
 * Declares the typed binding for the phone-input layout. It exposes ten views as public final
 * fields, set once by the subclass constructor in the order of its parameters. Static inflate and
 * bind overloads create or attach the binding for R.layout.fragment_phone_input. The overloads
 * without a component argument use DataBindingUtil's default component and delegate to their
 * deprecated siblings.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.fragment_phone_input: the views its users read.
 */
public abstract class FragmentPhoneInputBinding extends ViewDataBinding {
  /**
   * Declared only as View, so callers must cast before using any subtype behaviour; the same holds
   * for clear, loginCheck, loginWx and switchOneLogin.
   */
  @NonNull
  public final View agreementCheck;

  @NonNull
  public final TextView button;

  @NonNull
  public final View clear;

  /**
   * The phone-number field; its fixed type is EditText, so callers can read or change its text
   * directly.
   */
  @NonNull
  public final EditText etPhone;

  /**
   * Declared as LinearLayout, so code can add or arrange child views without casting.
   */
  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final TextView loginAgreement;

  @NonNull
  public final View loginCheck;

  @NonNull
  public final View loginWx;

  @NonNull
  public final View switchOneLogin;

  @NonNull
  public final TextView tvPhoneText2;

  /**
   * Parameter order must match the arguments the subclass passes, or views end up in the wrong
   * fields without any error at compile time when the types coincide.
   */
  protected FragmentPhoneInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View agreementCheck,
      TextView button,
      View clear,
      EditText etPhone,
      LinearLayout llOther,
      TextView loginAgreement,
      View loginCheck,
      View loginWx,
      View switchOneLogin,
      TextView tvPhoneText2) {
    // The superclass is set up before the fields are assigned, so they are still null during the
    // super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheck = agreementCheck;
    this.button = button;
    this.clear = clear;
    this.etPhone = etPhone;
    this.llOther = llOther;
    this.loginAgreement = loginAgreement;
    this.loginCheck = loginCheck;
    this.loginWx = loginWx;
    this.switchOneLogin = switchOneLogin;
    this.tvPhoneText2 = tvPhoneText2;
  }

  @NonNull
  public static FragmentPhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentPhoneInputBinding>inflateInternal(inflater, R.layout.fragment_phone_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent-less inflation: layout parameters from the root element are not applied until the
    // caller adds the view somewhere.
    return ViewDataBinding.<FragmentPhoneInputBinding>inflateInternal(inflater, R.layout.fragment_phone_input, null, false, component);
  }

  public static FragmentPhoneInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view belongs to fragment_phone_input.
    return (FragmentPhoneInputBinding)bind(component, view, R.layout.fragment_phone_input);
  }
}
