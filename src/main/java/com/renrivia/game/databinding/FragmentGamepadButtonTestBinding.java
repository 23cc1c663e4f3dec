/*
 * Exposes the seventeen button views of the gamepad button test layout as plain View fields. Every
 * field is final and filled once by the protected constructor in declaration order. The inflate
 * and bind overloads all reduce to fragment_gamepad_button_test, using DataBindingUtil's default
 * component unless one is passed in.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.fragment_gamepad_button_test: the views its users read.
 */
public abstract class FragmentGamepadButtonTestBinding extends ViewDataBinding {
  /**
   * The field is typed only as View, so callers get no widget-specific methods and must know the
   * layout's actual element before casting.
   */
  @NonNull
  public final View btnA;

  @NonNull
  public final View btnB;

  @NonNull
  public final View btnX;

  @NonNull
  public final View btnY;

  @NonNull
  public final View btnLb;

  @NonNull
  public final View btnRb;

  @NonNull
  public final View btnLt;

  @NonNull
  public final View btnRt;

  @NonNull
  public final View btnJoystickLeft;

  @NonNull
  public final View btnJoystickRight;

  @NonNull
  public final View btnStart;

  @NonNull
  public final View btnSelect;

  @NonNull
  public final View btnBack;

  @NonNull
  public final View btnDirectTop;

  @NonNull
  public final View btnDirectBottom;

  @NonNull
  public final View btnDirectLeft;

  @NonNull
  public final View btnDirectRight;

  /**
   * The seventeen View arguments must follow the field order: A, B, X, Y, Lb, Rb, Lt, Rt, left and
   * right joystick, Start, Select, Back, then top, bottom, left and right. A swapped pair still
   * compiles but binds the wrong views.
   */
  protected FragmentGamepadButtonTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnA,
      View btnB,
      View btnX,
      View btnY,
      View btnLb,
      View btnRb,
      View btnLt,
      View btnRt,
      View btnJoystickLeft,
      View btnJoystickRight,
      View btnStart,
      View btnSelect,
      View btnBack,
      View btnDirectTop,
      View btnDirectBottom,
      View btnDirectLeft,
      View btnDirectRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnA = btnA;
    this.btnB = btnB;
    this.btnX = btnX;
    this.btnY = btnY;
    this.btnLb = btnLb;
    this.btnRb = btnRb;
    this.btnLt = btnLt;
    this.btnRt = btnRt;
    this.btnJoystickLeft = btnJoystickLeft;
    this.btnJoystickRight = btnJoystickRight;
    this.btnStart = btnStart;
    this.btnSelect = btnSelect;
    this.btnBack = btnBack;
    this.btnDirectTop = btnDirectTop;
    this.btnDirectBottom = btnDirectBottom;
    this.btnDirectLeft = btnDirectLeft;
    this.btnDirectRight = btnDirectRight;
  }

  @NonNull
  public static FragmentGamepadButtonTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component. attachToRoot decides whether the new tree is added to root or only sized
    // by it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGamepadButtonTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGamepadButtonTestBinding>inflateInternal(inflater, R.layout.fragment_gamepad_button_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGamepadButtonTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGamepadButtonTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the caller is responsible for adding the returned root
    // to a view hierarchy.
    return ViewDataBinding.<FragmentGamepadButtonTestBinding>inflateInternal(inflater, R.layout.fragment_gamepad_button_test, null, false, component);
  }

  public static FragmentGamepadButtonTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGamepadButtonTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_gamepad_button_test.
    return (FragmentGamepadButtonTestBinding)bind(component, view, R.layout.fragment_gamepad_button_test);
  }
}
