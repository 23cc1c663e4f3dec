/*
 * Declares the views of the keyboard layout together with two bindable click listeners, click and
 * click1. It also provides the static inflate and bind entry points for
 * R.layout.fragment_keyborad. A concrete subclass passes the views, a lazily inflated stub and a
 * nested binding to the constructor, which stores them once. The listeners are written through the
 * abstract setters, which that subclass must implement, and are read back through the getters.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent().
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.renrivia.game.R;
import com.renrivia.game.ui.game.keyboard.view.KeyboardConfigLayout;

/**
 * Binding for R.layout.fragment_keyborad: the views its users read and the variables click, click1.
 */
public abstract class FragmentKeyboradBinding extends ViewDataBinding {
  @NonNull
  public final KeyboardConfigLayout configLayout;

  @NonNull
  public final EditText editLayout;

  @NonNull
  public final EditText editMore;

  @NonNull
  public final EditText editSwitch;

  /**
   * Wraps a ViewStub. Its view and binding are null until the stub is inflated, after which
   * isInflated returns true.
   */
  @NonNull
  public final ViewStubProxy guideStub;

  @NonNull
  public final View keyboard;

  /**
   * The binding of an included layout; its own views are reached through its fields rather than
   * through this class.
   */
  @NonNull
  public final ItemInputBinding keyboardLayout;

  @NonNull
  public final View show;

  @Bindable
  protected View.OnClickListener mClick;

  @Bindable
  protected View.OnClickListener mClick1;

  protected FragmentKeyboradBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KeyboardConfigLayout configLayout,
      EditText editLayout,
      EditText editMore,
      EditText editSwitch,
      ViewStubProxy guideStub,
      View keyboard,
      ItemInputBinding keyboardLayout,
      View show) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configLayout = configLayout;
    this.editLayout = editLayout;
    this.editMore = editMore;
    this.editSwitch = editSwitch;
    this.guideStub = guideStub;
    this.keyboard = keyboard;
    this.keyboardLayout = keyboardLayout;
    this.show = show;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  /**
   * Returns the listener stored in mClick, or null if none has been set.
   */
  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public abstract void setClick1(@Nullable View.OnClickListener click1);

  @Nullable
  public View.OnClickListener getClick1() {
    return mClick1;
  }

  @NonNull
  public static FragmentKeyboradBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboradBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<FragmentKeyboradBinding>inflateInternal(inflater, R.layout.fragment_keyborad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKeyboradBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboradBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentKeyboradBinding>inflateInternal(inflater, R.layout.fragment_keyborad, null, false, component);
  }

  public static FragmentKeyboradBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeyboradBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by layout id, so view must be the root of a fragment_keyborad inflation for the cast
    // to this type to hold.
    return (FragmentKeyboradBinding)bind(component, view, R.layout.fragment_keyborad);
  }
}
