/*
 * Holds typed references to the views of the operate layout, from seek bars and their value labels
 * to switch, device-select and entry views, and offers static factories that inflate or bind
 * R.layout.fragment_gs_operate. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the component versions, which call
 * ViewDataBinding.inflateInternal. bind follows the same path through ViewDataBinding.bind. A
 * concrete subclass resolves the views and passes them to the protected constructor, which only
 * stores them.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;
import com.renrivia.game.ui.floatball.RecommendKeyEntryView;
import com.renrivia.game.ui.floatball.SwitchMenuView;
import com.renrivia.game.ui.view.DeviceSelectView;

public abstract class FragmentGsOperateBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned exactly once in the constructor, so each one keeps pointing
   * at the view the subclass passed in.
   */
  @NonNull
  public final ConstraintLayout clKeyOpacity;

  @NonNull
  public final ConstraintLayout clMouseSpeed;

  @NonNull
  public final ConstraintLayout clTouchSpeed;

  @NonNull
  public final LinearLayout flKeyOpacity;

  @NonNull
  public final LinearLayout flMouseSpeed;

  @NonNull
  public final LinearLayout flTouchSpeed;

  @NonNull
  public final LinearLayout foldMenuView;

  @NonNull
  public final ImageView icFoldMenu;

  @NonNull
  public final ImageView ivGamepad;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivMouse;

  @NonNull
  public final ImageView ivMouseModel;

  @NonNull
  public final ImageView ivTouchModel;

  @NonNull
  public final DeviceSelectView ivVirGamePad;

  @NonNull
  public final DeviceSelectView ivVirKeyboardPad;

  @NonNull
  public final DeviceSelectView ivVirMousePad;

  /**
   * The three SeekBar fields, keyOpacitySeekBar, mouseSpeedSeekBar and touchSpeedSeekBar, each
   * have a TextView whose name ends in Value. This class does not link a bar to its label.
   */
  @NonNull
  public final SeekBar keyOpacitySeekBar;

  @NonNull
  public final LinearLayout llEditKeyboard;

  @NonNull
  public final LinearLayout llSwitchKeyboard;

  @NonNull
  public final LinearLayout llVirKeyboardOperate;

  @NonNull
  public final LinearLayout llVirKeyboardSetting;

  @NonNull
  public final SeekBar mouseSpeedSeekBar;

  @NonNull
  public final RecommendKeyEntryView recEntryViewBottom;

  @NonNull
  public final RecommendKeyEntryView recEntryViewTop;

  /**
   * speedLine and the fields whose names end in Line are typed as plain View, so only the base
   * View API is available on them without a cast.
   */
  @NonNull
  public final View speedLine;

  @NonNull
  public final SwitchMenuView switchDisableTouchClick;

  @NonNull
  public final SwitchMenuView switchDoubleFinger;

  @NonNull
  public final View switchDoubleFingerLine;

  @NonNull
  public final SwitchMenuView switchHandleShakeBack;

  @NonNull
  public final SwitchMenuView switchOriginalTouch;

  @NonNull
  public final View switchOriginalTouchLine;

  @NonNull
  public final SwitchMenuView switchShakeBack;

  @NonNull
  public final SwitchMenuView switchShowDevice;

  @NonNull
  public final SwitchMenuView switchVirtualMouseKey;

  @NonNull
  public final View switchVirtualMouseKeyLine;

  @NonNull
  public final SeekBar touchSpeedSeekBar;

  @NonNull
  public final TextView tvCurrentKeyboard;

  @NonNull
  public final TextView tvGamepadTip;

  @NonNull
  public final TextView tvKeyOpacityValue;

  @NonNull
  public final TextView tvMouseSpeedValue;

  @NonNull
  public final TextView tvTouchSpeedValue;

  @NonNull
  public final TextView tvVirKeyText;

  /**
   * Parameters are in name order, and several types repeat, such as the three SeekBar, the
   * SwitchMenuView group and the many LinearLayout and TextView views. A subclass that swaps two
   * arguments of the same type still compiles but binds a field to the wrong view.
   */
  protected FragmentGsOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clKeyOpacity, ConstraintLayout clMouseSpeed, ConstraintLayout clTouchSpeed,
      LinearLayout flKeyOpacity, LinearLayout flMouseSpeed, LinearLayout flTouchSpeed,
      LinearLayout foldMenuView, ImageView icFoldMenu, ImageView ivGamepad, ImageView ivKeyboard,
      ImageView ivMouse, ImageView ivMouseModel, ImageView ivTouchModel,
      DeviceSelectView ivVirGamePad, DeviceSelectView ivVirKeyboardPad,
      DeviceSelectView ivVirMousePad, SeekBar keyOpacitySeekBar, LinearLayout llEditKeyboard,
      LinearLayout llSwitchKeyboard, LinearLayout llVirKeyboardOperate,
      LinearLayout llVirKeyboardSetting, SeekBar mouseSpeedSeekBar,
      RecommendKeyEntryView recEntryViewBottom, RecommendKeyEntryView recEntryViewTop,
      View speedLine, SwitchMenuView switchDisableTouchClick, SwitchMenuView switchDoubleFinger,
      View switchDoubleFingerLine, SwitchMenuView switchHandleShakeBack,
      SwitchMenuView switchOriginalTouch, View switchOriginalTouchLine,
      SwitchMenuView switchShakeBack, SwitchMenuView switchShowDevice,
      SwitchMenuView switchVirtualMouseKey, View switchVirtualMouseKeyLine,
      SeekBar touchSpeedSeekBar, TextView tvCurrentKeyboard, TextView tvGamepadTip,
      TextView tvKeyOpacityValue, TextView tvMouseSpeedValue, TextView tvTouchSpeedValue,
      TextView tvVirKeyText) {
    // _bindingComponent and _localFieldCount go straight to ViewDataBinding. This class adds no
    // state beyond the view fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clKeyOpacity = clKeyOpacity;
    this.clMouseSpeed = clMouseSpeed;
    this.clTouchSpeed = clTouchSpeed;
    this.flKeyOpacity = flKeyOpacity;
    this.flMouseSpeed = flMouseSpeed;
    this.flTouchSpeed = flTouchSpeed;
    this.foldMenuView = foldMenuView;
    this.icFoldMenu = icFoldMenu;
    this.ivGamepad = ivGamepad;
    this.ivKeyboard = ivKeyboard;
    this.ivMouse = ivMouse;
    this.ivMouseModel = ivMouseModel;
    this.ivTouchModel = ivTouchModel;
    this.ivVirGamePad = ivVirGamePad;
    this.ivVirKeyboardPad = ivVirKeyboardPad;
    this.ivVirMousePad = ivVirMousePad;
    this.keyOpacitySeekBar = keyOpacitySeekBar;
    this.llEditKeyboard = llEditKeyboard;
    this.llSwitchKeyboard = llSwitchKeyboard;
    this.llVirKeyboardOperate = llVirKeyboardOperate;
    this.llVirKeyboardSetting = llVirKeyboardSetting;
    this.mouseSpeedSeekBar = mouseSpeedSeekBar;
    this.recEntryViewBottom = recEntryViewBottom;
    this.recEntryViewTop = recEntryViewTop;
    this.speedLine = speedLine;
    this.switchDisableTouchClick = switchDisableTouchClick;
    this.switchDoubleFinger = switchDoubleFinger;
    this.switchDoubleFingerLine = switchDoubleFingerLine;
    this.switchHandleShakeBack = switchHandleShakeBack;
    this.switchOriginalTouch = switchOriginalTouch;
    this.switchOriginalTouchLine = switchOriginalTouchLine;
    this.switchShakeBack = switchShakeBack;
    this.switchShowDevice = switchShowDevice;
    this.switchVirtualMouseKey = switchVirtualMouseKey;
    this.switchVirtualMouseKeyLine = switchVirtualMouseKeyLine;
    this.touchSpeedSeekBar = touchSpeedSeekBar;
    this.tvCurrentKeyboard = tvCurrentKeyboard;
    this.tvGamepadTip = tvGamepadTip;
    this.tvKeyOpacityValue = tvKeyOpacityValue;
    this.tvMouseSpeedValue = tvMouseSpeedValue;
    this.tvTouchSpeedValue = tvTouchSpeedValue;
    this.tvVirKeyText = tvVirKeyText;
  }

  @NonNull
  public static FragmentGsOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component. The parent gives the root its layout parameters, and
    // attachToParent decides whether the root is added to that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGsOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id, so this binding only comes from
    // fragment_gs_operate.
    return ViewDataBinding.<FragmentGsOperateBinding>inflateInternal(inflater, R.layout.fragment_gs_operate, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentGsOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToParent
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGsOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes have nothing to resolve against, and the
    // caller must add the root view to a container itself.
    return ViewDataBinding.<FragmentGsOperateBinding>inflateInternal(inflater, R.layout.fragment_gs_operate, null, false, component);
  }

  public static FragmentGsOperateBinding bind(@NonNull View view) {
    // Binds a view that already exists. No new views are inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGsOperateBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type for this layout id, and the cast relies on the
    // view's layout being fragment_gs_operate.
    return (FragmentGsOperateBinding)bind(component, view, R.layout.fragment_gs_operate);
  }
}
