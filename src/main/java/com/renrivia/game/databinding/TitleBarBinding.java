/*
 * Holds typed references to the four views of the title_bar layout and the click presenter
 * variable, and provides the static entry points that create or attach a binding. Every inflate
 * overload ends in inflateInternal with R.layout.title_bar. Those without a component argument
 * first supply DataBindingUtil's default component, and bind does the same for a view that already
 * exists. The concrete subclass fills the view fields and implements setClick.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.ui.view.titlebarui.AppTitleBarComponent;

/**
 * Binding for R.layout.title_bar: the views its users read and the variables click.
 */
public abstract class TitleBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleContent;

  @NonNull
  public final AppTitleBarComponent titleLayout;

  @NonNull
  public final View titleLeft;

  @NonNull
  public final TextView titleRight;

  /**
   * Current click presenter. It is written only through setClick in the subclass, so getClick
   * returns the last value set, which may be null.
   */
  @Bindable
  protected BasePresenter mClick;

  protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleContent,
      AppTitleBarComponent titleLayout,
      View titleLeft,
      TextView titleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleContent = titleContent;
    this.titleLayout = titleLayout;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
  }

  public abstract void setClick(@Nullable BasePresenter click);

  @Nullable
  public BasePresenter getClick() {
    return mClick;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component. With attachToRoot true the inflated root is added to root; with
    // false, root only lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout parameters and is not attached;
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, null, false, component);
  }

  public static TitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated title_bar layout for the cast to this class to
    // hold.
    return (TitleBarBinding)bind(component, view, R.layout.title_bar);
  }
}
