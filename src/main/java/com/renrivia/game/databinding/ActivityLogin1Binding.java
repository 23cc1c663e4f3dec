/*
 * Abstract binding for activity_login1 that holds final references to nine views and the included
 * title bar's own binding, all set once by the constructor. It also holds the bindable click
 * listener mClick: the subclass's setClick writes it, and getClick reads it. The static inflate
 * and bind factories resolve the binding through the layout id. The overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;
import com.renrivia.game.ui.view.CountDownText;

/**
 * Binding for R.layout.activity_login1: the views its users read and the variables click.
 */
public abstract class ActivityLogin1Binding extends ViewDataBinding {
  @NonNull
  public final View agreementCheck;

  @NonNull
  public final TextView loginAgreement;

  @NonNull
  public final View loginCheck;

  @NonNull
  public final EditText phone;

  /**
   * This is a binding for the included title_bar layout, not a View, so its views are reached
   * through its own fields.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final View switchOneLogin;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView button;

  @NonNull
  public final CountDownText buttonCode;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The subclass passes 1 for _localFieldCount, the one slot it uses to observe titleBar.
   */
  protected ActivityLogin1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View agreementCheck,
      TextView loginAgreement,
      View loginCheck,
      EditText phone,
      TitleBarBinding titleBar,
      View switchOneLogin,
      LinearLayout llOther,
      EditText code,
      TextView button,
      CountDownText buttonCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheck = agreementCheck;
    this.loginAgreement = loginAgreement;
    this.loginCheck = loginCheck;
    this.phone = phone;
    this.titleBar = titleBar;
    this.switchOneLogin = switchOneLogin;
    this.llOther = llOther;
    this.code = code;
    this.button = button;
    this.buttonCode = buttonCode;
  }

  /**
   * An implementation must store the listener in mClick and schedule a rebind; otherwise the views
   * keep their old listener.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns the last listener passed to setClick, or null if none was set.
    return mClick;
  }

  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. The view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned binding is whichever class the library maps to R.layout.activity_login1.
    return ViewDataBinding.<ActivityLogin1Binding>inflateInternal(inflater, R.layout.activity_login1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is returned with no parent and is not attached.
    return ViewDataBinding.<ActivityLogin1Binding>inflateInternal(inflater, R.layout.activity_login1, null, false, component);
  }

  public static ActivityLogin1Binding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_login1.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogin1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogin1Binding)bind(component, view, R.layout.activity_login1);
  }
}
