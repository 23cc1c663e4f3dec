/*
 * Base binding type for the bind-phone layout, holding final references to its two input fields,
 * their containers, the countdown code button, the clear view, the button text view and the
 * included title bar binding, plus one bindable click listener. setClick is abstract so the
 * subclass can record the change and schedule a rebind, while getClick just returns mClick. All
 * static factories use R.layout.activity_bind_phone1 with the default or an explicit component.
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
 * Binding for R.layout.activity_bind_phone1: the views its users read and the variables click.
 */
public abstract class ActivityBindPhone1Binding extends ViewDataBinding {
  @NonNull
  public final EditText code;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final CountDownText buttonCode;

  @NonNull
  public final View clear;

  @NonNull
  public final TextView button;

  /**
   * Protected so the subclass writes it in setClick and reads it in executeBindings; null until
   * setClick is called.
   */
  @Bindable
  protected View.OnClickListener mClick;

  protected ActivityBindPhone1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText code,
      LinearLayout llCode,
      LinearLayout llPhone,
      EditText phone,
      TitleBarBinding titleBar,
      CountDownText buttonCode,
      View clear,
      TextView button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.llCode = llCode;
    this.llPhone = llPhone;
    this.phone = phone;
    this.titleBar = titleBar;
    this.buttonCode = buttonCode;
    this.clear = clear;
    this.button = button;
  }

  /**
   * The subclass stores the listener, flags it dirty and requests a rebind; passing null removes
   * the click listener from the bound views on the next pass.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityBindPhone1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhone1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhone1Binding>inflateInternal(inflater, R.layout.activity_bind_phone1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPhone1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhone1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params until it is attached.
    return ViewDataBinding.<ActivityBindPhone1Binding>inflateInternal(inflater, R.layout.activity_bind_phone1, null, false, component);
  }

  /**
   * For a view already inflated from this layout.
   */
  public static ActivityBindPhone1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhone1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindPhone1Binding)bind(component, view, R.layout.activity_bind_phone1);
  }
}
