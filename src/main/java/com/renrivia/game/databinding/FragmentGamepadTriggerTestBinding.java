/*
 * Declares the typed views of the gamepad trigger test layout and the static ways to get a binding
 * for it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_gamepad_trigger_test. Each bind overload wraps a root that is already
 * inflated. The short overloads pass DataBindingUtil.getDefaultComponent() on to the overloads
 * that take a component. A concrete subclass locates the views and hands them to the constructor,
 * so each field is set once there and nowhere else.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.fragment_gamepad_trigger_test: the views its users read.
 */
public abstract class FragmentGamepadTriggerTestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ProgressBar leftTriggerProgress;

  @NonNull
  public final TextView leftTriggerValue;

  @NonNull
  public final ProgressBar rightTriggerProgress;

  @NonNull
  public final TextView rightTriggerValue;

  protected FragmentGamepadTriggerTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent,
      ProgressBar leftTriggerProgress,
      TextView leftTriggerValue,
      ProgressBar rightTriggerProgress,
      TextView rightTriggerValue) {
    // _localFieldCount is how many observable fields the subclass watches;
    // FragmentGamepadTriggerTestBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.leftTriggerProgress = leftTriggerProgress;
    this.leftTriggerValue = leftTriggerValue;
    this.rightTriggerProgress = rightTriggerProgress;
    this.rightTriggerValue = rightTriggerValue;
  }

  @NonNull
  public static FragmentGamepadTriggerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root gives the inflated view its layout params even when attachToRoot is false; when it is
    // true, the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGamepadTriggerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGamepadTriggerTestBinding>inflateInternal(inflater, R.layout.fragment_gamepad_trigger_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGamepadTriggerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGamepadTriggerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and its root has no parent layout
    // params.
    return ViewDataBinding.<FragmentGamepadTriggerTestBinding>inflateInternal(inflater, R.layout.fragment_gamepad_trigger_test, null, false, component);
  }

  public static FragmentGamepadTriggerTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGamepadTriggerTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by layout id, so view must be the root of a fragment_gamepad_trigger_test inflation
    // for a matching binding to be returned and cast to this type.
    return (FragmentGamepadTriggerTestBinding)bind(component, view, R.layout.fragment_gamepad_trigger_test);
  }
}
