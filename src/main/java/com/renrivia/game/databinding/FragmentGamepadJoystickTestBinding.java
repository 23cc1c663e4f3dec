/*
 * Exposes the joystick test layout's two JoystickView instances and two TextViews, one pair per
 * side, as final fields set once by the protected constructor. The static inflate and bind
 * overloads all target fragment_gamepad_joystick_test. Those without a component argument
 * substitute DataBindingUtil's default before delegating.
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
import com.renrivia.game.ui.test.JoystickView;

/**
 * Binding for R.layout.fragment_gamepad_joystick_test: the views its users read.
 */
public abstract class FragmentGamepadJoystickTestBinding extends ViewDataBinding {
  @NonNull
  public final JoystickView leftJoystickView;

  @NonNull
  public final TextView leftJoystickValue;

  @NonNull
  public final JoystickView rightJoystickView;

  @NonNull
  public final TextView rightJoystickValue;

  /**
   * The arguments run left view, left value, right view, right value. Swapping the two TextViews
   * compiles and silently crosses the sides.
   */
  protected FragmentGamepadJoystickTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JoystickView leftJoystickView,
      TextView leftJoystickValue,
      JoystickView rightJoystickView,
      TextView rightJoystickValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftJoystickView = leftJoystickView;
    this.leftJoystickValue = leftJoystickValue;
    this.rightJoystickView = rightJoystickView;
    this.rightJoystickValue = rightJoystickValue;
  }

  @NonNull
  public static FragmentGamepadJoystickTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the tree to root. False leaves attaching to the caller while still
    // using root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGamepadJoystickTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGamepadJoystickTestBinding>inflateInternal(inflater, R.layout.fragment_gamepad_joystick_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGamepadJoystickTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGamepadJoystickTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<FragmentGamepadJoystickTestBinding>inflateInternal(inflater, R.layout.fragment_gamepad_joystick_test, null, false, component);
  }

  public static FragmentGamepadJoystickTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGamepadJoystickTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_gamepad_joystick_test tree.
    return (FragmentGamepadJoystickTestBinding)bind(component, view, R.layout.fragment_gamepad_joystick_test);
  }
}
