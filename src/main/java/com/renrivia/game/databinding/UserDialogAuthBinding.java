/*
 * Typed handle on the user_dialog_auth layout, exposing its four TextViews and two EditTexts as
 * final fields. Every inflate overload ends in inflateInternal with R.layout.user_dialog_auth, and
 * bind wraps a view already inflated from that layout. Either way, the concrete subclass supplies
 * the six views to the protected constructor, which only stores them.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public abstract class UserDialogAuthBinding extends ViewDataBinding {
  @NonNull
  public final TextView authAction;

  @NonNull
  public final TextView authContent;

  @NonNull
  public final EditText authEditIdcard;

  @NonNull
  public final EditText authEditName;

  @NonNull
  public final TextView authNotice;

  @NonNull
  public final TextView authTitle;

  /**
   * Parameter order must match the subclass's argument list, which passes slots 6, 2, 5, 4, 3 and
   * 1 in that order; swapping two same-typed parameters would still compile but would wire the
   * wrong views.
   */
  protected UserDialogAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authAction, TextView authContent, EditText authEditIdcard, EditText authEditName,
      TextView authNotice, TextView authTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authAction = authAction;
    this.authContent = authContent;
    this.authEditIdcard = authEditIdcard;
    this.authEditName = authEditName;
    this.authNotice = authNotice;
    this.authTitle = authTitle;
  }

  @NonNull
  public static UserDialogAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; the deprecated overload takes the
    // component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserDialogAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserDialogAuthBinding>inflateInternal(inflater, R.layout.user_dialog_auth, root, attachToRoot, component);
  }

  @NonNull
  public static UserDialogAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserDialogAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, and the view is not attached anywhere.
    return ViewDataBinding.<UserDialogAuthBinding>inflateInternal(inflater, R.layout.user_dialog_auth, null, false, component);
  }

  public static UserDialogAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDialogAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view; the layout id selects which binding type the library builds.
    return (UserDialogAuthBinding)bind(component, view, R.layout.user_dialog_auth);
  }
}
