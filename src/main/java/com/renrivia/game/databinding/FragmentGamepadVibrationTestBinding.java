/*
 * Holds the two TextViews of the gamepad vibration test layout. It also offers the static inflate
 * and bind entry points that create or attach a binding for
 * R.layout.fragment_gamepad_vibration_test. Every overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one, and that
 * overload does the work.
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
 * Binding for R.layout.fragment_gamepad_vibration_test: the views its users read.
 */
public abstract class FragmentGamepadVibrationTestBinding extends ViewDataBinding {
  /**
   * Typed as TextView rather than a button class, so click handling goes through the plain View
   * listener API.
   */
  @NonNull
  public final TextView testVibrationButton;

  @NonNull
  public final TextView vibrationUnsupportedText;

  protected FragmentGamepadVibrationTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView testVibrationButton,
      TextView vibrationUnsupportedText) {
    // _localFieldCount is the number of observables the subclass tracks;
    // FragmentGamepadVibrationTestBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.testVibrationButton = testVibrationButton;
    this.vibrationUnsupportedText = vibrationUnsupportedText;
  }

  @NonNull
  public static FragmentGamepadVibrationTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGamepadVibrationTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through inflateInternal rather than LayoutInflater alone, so the result comes
    // back as this binding type.
    return ViewDataBinding.<FragmentGamepadVibrationTestBinding>inflateInternal(inflater, R.layout.fragment_gamepad_vibration_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGamepadVibrationTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGamepadVibrationTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGamepadVibrationTestBinding>inflateInternal(inflater, R.layout.fragment_gamepad_vibration_test, null, false, component);
  }

  public static FragmentGamepadVibrationTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGamepadVibrationTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by layout id, so view must be the root of a fragment_gamepad_vibration_test inflation
    // for a matching binding to be returned and cast.
    return (FragmentGamepadVibrationTestBinding)bind(component, view, R.layout.fragment_gamepad_vibration_test);
  }
}
