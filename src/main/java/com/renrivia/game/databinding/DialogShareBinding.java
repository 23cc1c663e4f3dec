/*
 * Holds the typed handle for dialog_share: seven view fields fixed at construction and a bindable
 * click listener with a getter and an abstract setter. The subclass supplies the views in
 * constructor order. Static inflate and bind methods return instances via
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.dialog_share: the views its users read and the variables click.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
  /**
   * qq, qqZone, wx, wxFriends and appCopy are the five views the subclass gives the click
   * listener; dialogCancel and shareRoot are exposed but get no listener from it.
   */
  @NonNull
  public final View qq;

  @NonNull
  public final View qqZone;

  @NonNull
  public final View wx;

  @NonNull
  public final View wxFriends;

  @NonNull
  public final View appCopy;

  @NonNull
  public final View dialogCancel;

  @NonNull
  public final View shareRoot;

  /**
   * The subclass's setClick writes this along with dirty bit 0x1 and a change notification;
   * assigning the field directly would not rewire the views.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Parameter order must match what the subclass passes, slots 1 through 7 in this order; swapping
   * two would give views the wrong names.
   */
  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View qq,
      View qqZone,
      View wx,
      View wxFriends,
      View appCopy,
      View dialogCancel,
      View shareRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qq = qq;
    this.qqZone = qqZone;
    this.wx = wx;
    this.wxFriends = wxFriends;
    this.appCopy = appCopy;
    this.dialogCancel = dialogCancel;
    this.shareRoot = shareRoot;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned root.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  public static DialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a dialog_share layout; the found binding is cast to this type.
    return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
  }
}
