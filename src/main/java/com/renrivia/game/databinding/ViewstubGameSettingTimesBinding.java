/*
 * Exposes the payBtn and remainingTime text views of the viewstub_game_setting_times layout, which
 * the subclass constructor fills from the located views. Every inflate path reaches
 * inflateInternal with this layout id, the non-deprecated ones after adding DataBindingUtil's
 * default component. bind wraps a view already inflated from the layout. Nothing in the binding
 * writes to these views, so callers supply their text and listeners.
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
 * Binding for R.layout.viewstub_game_setting_times: the views its users read.
 */
public abstract class ViewstubGameSettingTimesBinding extends ViewDataBinding {
  /**
   * Final and non-null, so holders may cache it for the binding's lifetime.
   */
  @NonNull
  public final TextView payBtn;

  @NonNull
  public final TextView remainingTime;

  protected ViewstubGameSettingTimesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView payBtn,
      TextView remainingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payBtn = payBtn;
    this.remainingTime = remainingTime;
  }

  @NonNull
  public static ViewstubGameSettingTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the root is added to root; otherwise a non-null root only shapes the
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewstubGameSettingTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewstubGameSettingTimesBinding>inflateInternal(inflater, R.layout.viewstub_game_setting_times, root, attachToRoot, component);
  }

  @NonNull
  public static ViewstubGameSettingTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewstubGameSettingTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving attachment to the caller.
    return ViewDataBinding.<ViewstubGameSettingTimesBinding>inflateInternal(inflater, R.layout.viewstub_game_setting_times, null, false, component);
  }

  public static ViewstubGameSettingTimesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewstubGameSettingTimesBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a viewstub_game_setting_times inflation; the result is cast to
    // this class.
    return (ViewstubGameSettingTimesBinding)bind(component, view, R.layout.viewstub_game_setting_times);
  }
}
