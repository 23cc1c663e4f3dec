/*
 * Exposes the controls of layout_stream_setting_control as final fields: two SeekBars with their
 * TextViews, three CheckBoxes, three Switches, one more TextView and a plain View. It also offers
 * the inflate and bind factories for that layout. Component-free overloads use DataBindingUtil's
 * default component and forward to deprecated overloads that pass
 * R.layout.layout_stream_setting_control to the library. The library's concrete binding fills all
 * twelve fields at once through the protected constructor, so they are set before any caller can
 * read them.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.layout_stream_setting_control: the views its users read.
 */
public abstract class LayoutStreamSettingControlBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar mouseMoveSpeed;

  @NonNull
  public final TextView moveSpeedText;

  @NonNull
  public final CheckBox option1;

  @NonNull
  public final CheckBox option2;

  @NonNull
  public final CheckBox option3;

  @NonNull
  public final SeekBar progressKeyboard;

  @NonNull
  public final TextView progressKeyboardText;

  @NonNull
  public final View selectedKeyboard;

  @NonNull
  public final TextView selectedKeyvoardText;

  /**
   * Switch, CheckBox and SeekBar fields give callers the checked state or progress directly,
   * without casting.
   */
  @NonNull
  public final Switch switchKeyboard;

  @NonNull
  public final Switch switchNetStatus;

  @NonNull
  public final Switch switchShock;

  /**
   * A subclass must pass the twelve views in exactly this order. Two arguments of the same type,
   * such as option1 and option2, would be swapped without any compile error.
   */
  protected LayoutStreamSettingControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar mouseMoveSpeed,
      TextView moveSpeedText,
      CheckBox option1,
      CheckBox option2,
      CheckBox option3,
      SeekBar progressKeyboard,
      TextView progressKeyboardText,
      View selectedKeyboard,
      TextView selectedKeyvoardText,
      Switch switchKeyboard,
      Switch switchNetStatus,
      Switch switchShock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mouseMoveSpeed = mouseMoveSpeed;
    this.moveSpeedText = moveSpeedText;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.progressKeyboard = progressKeyboard;
    this.progressKeyboardText = progressKeyboardText;
    this.selectedKeyboard = selectedKeyboard;
    this.selectedKeyvoardText = selectedKeyvoardText;
    this.switchKeyboard = switchKeyboard;
    this.switchNetStatus = switchNetStatus;
    this.switchShock = switchShock;
  }

  @NonNull
  public static LayoutStreamSettingControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStreamSettingControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns its binding typed as this class.
    return ViewDataBinding.<LayoutStreamSettingControlBinding>inflateInternal(inflater, R.layout.layout_stream_setting_control, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStreamSettingControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStreamSettingControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutStreamSettingControlBinding>inflateInternal(inflater, R.layout.layout_stream_setting_control, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component rather than inflating a new
   * tree.
   */
  public static LayoutStreamSettingControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStreamSettingControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutStreamSettingControlBinding)bind(component, view, R.layout.layout_stream_setting_control);
  }
}
