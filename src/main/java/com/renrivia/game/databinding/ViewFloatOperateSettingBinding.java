/*
 * Declares typed handles for the floating operate-setting layout and the static inflate and bind
 * entry points. The handles cover radio buttons, seek bars, switch rows, detail rows, icons and
 * labels. Every field is final and set only by the protected constructor, which
 * ViewFloatOperateSettingBindingImpl feeds from its mapped view array in alphabetical parameter
 * order. Inflate and bind resolve R.layout.view_float_operate_setting through the base class. The
 * non-deprecated overloads supply DataBindingUtil's default component and forward.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;
import com.renrivia.game.ui.floatball.ArrowMoreView;
import com.renrivia.game.ui.floatball.SwitchMenuView;

public abstract class ViewFloatOperateSettingBinding extends ViewDataBinding {
  /**
   * No listener, range or value is set on any field here; callers configure the views after
   * inflation.
   */
  @NonNull
  public final RadioButton btnMouse;

  /**
   * ArrowMoreView is also the type of handleDetail, keyboardDetail and mouseDetail. The layout
   * must use that class at each of these four ids.
   */
  @NonNull
  public final ArrowMoreView btnSwitchPlan;

  @NonNull
  public final RadioButton btnTouch;

  @NonNull
  public final ArrowMoreView handleDetail;

  /**
   * The three ImageView fields are only held here; no drawable is assigned by this class.
   */
  @NonNull
  public final ImageView ivGamepad;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivMouse;

  @NonNull
  public final ArrowMoreView keyboardDetail;

  @NonNull
  public final LinearLayout llTouchSpeed;

  @NonNull
  public final ArrowMoreView mouseDetail;

  @NonNull
  public final LinearLayout mouseModelMenu;

  /**
   * Like touchSpeedSeekBar and transparencySeekBar, this bar's range and progress come from the
   * layout or from callers; this class neither reads nor writes them.
   */
  @NonNull
  public final SeekBar mouseSpeedSeekBar;

  /**
   * This is the layout's root. The implementation reads it from slot 0 and clears its tag after
   * mapping, so it is the same view the binding returns from getRoot().
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Every field whose name begins with switch is a SwitchMenuView, except switchMouseRadioGroup.
   */
  @NonNull
  public final SwitchMenuView switchDoubleFinger;

  @NonNull
  public final SwitchMenuView switchHandleShakeBack;

  @NonNull
  public final SwitchMenuView switchMicrophone;

  /**
   * A RadioGroup, unlike the SwitchMenuView fields around it.
   */
  @NonNull
  public final RadioGroup switchMouseRadioGroup;

  @NonNull
  public final SwitchMenuView switchOriginalTouch;

  @NonNull
  public final SwitchMenuView switchShakeBack;

  @NonNull
  public final SwitchMenuView switchShowDevice;

  @NonNull
  public final SwitchMenuView switchShowNetState;

  @NonNull
  public final SwitchMenuView switchVirtualKeyboard;

  @NonNull
  public final SwitchMenuView switchVirtualMouse;

  @NonNull
  public final SwitchMenuView switchVirtualMouseKeyboard;

  @NonNull
  public final SwitchMenuView switchVoice;

  @NonNull
  public final LinearLayout touchModelMenu;

  @NonNull
  public final SeekBar touchSpeedSeekBar;

  @NonNull
  public final SeekBar transparencySeekBar;

  @NonNull
  public final TextView tvMouseMoveSpeed;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTouchMoveSpeed;

  @NonNull
  public final TextView tvTransparency;

  /**
   * Parameters arrive in field-declaration order. Many share a type, so swapping two of them
   * compiles but binds the wrong view to a field.
   */
  protected ViewFloatOperateSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnMouse, ArrowMoreView btnSwitchPlan, RadioButton btnTouch,
      ArrowMoreView handleDetail, ImageView ivGamepad, ImageView ivKeyboard, ImageView ivMouse,
      ArrowMoreView keyboardDetail, LinearLayout llTouchSpeed, ArrowMoreView mouseDetail,
      LinearLayout mouseModelMenu, SeekBar mouseSpeedSeekBar, NestedScrollView scrollView,
      SwitchMenuView switchDoubleFinger, SwitchMenuView switchHandleShakeBack,
      SwitchMenuView switchMicrophone, RadioGroup switchMouseRadioGroup,
      SwitchMenuView switchOriginalTouch, SwitchMenuView switchShakeBack,
      SwitchMenuView switchShowDevice, SwitchMenuView switchShowNetState,
      SwitchMenuView switchVirtualKeyboard, SwitchMenuView switchVirtualMouse,
      SwitchMenuView switchVirtualMouseKeyboard, SwitchMenuView switchVoice,
      LinearLayout touchModelMenu, SeekBar touchSpeedSeekBar, SeekBar transparencySeekBar,
      TextView tvMouseMoveSpeed, TextView tvText, TextView tvTouchMoveSpeed,
      TextView tvTransparency) {
    // _localFieldCount goes straight to the base class; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMouse = btnMouse;
    this.btnSwitchPlan = btnSwitchPlan;
    this.btnTouch = btnTouch;
    this.handleDetail = handleDetail;
    this.ivGamepad = ivGamepad;
    this.ivKeyboard = ivKeyboard;
    this.ivMouse = ivMouse;
    this.keyboardDetail = keyboardDetail;
    this.llTouchSpeed = llTouchSpeed;
    this.mouseDetail = mouseDetail;
    this.mouseModelMenu = mouseModelMenu;
    this.mouseSpeedSeekBar = mouseSpeedSeekBar;
    this.scrollView = scrollView;
    this.switchDoubleFinger = switchDoubleFinger;
    this.switchHandleShakeBack = switchHandleShakeBack;
    this.switchMicrophone = switchMicrophone;
    this.switchMouseRadioGroup = switchMouseRadioGroup;
    this.switchOriginalTouch = switchOriginalTouch;
    this.switchShakeBack = switchShakeBack;
    this.switchShowDevice = switchShowDevice;
    this.switchShowNetState = switchShowNetState;
    this.switchVirtualKeyboard = switchVirtualKeyboard;
    this.switchVirtualMouse = switchVirtualMouse;
    this.switchVirtualMouseKeyboard = switchVirtualMouseKeyboard;
    this.switchVoice = switchVoice;
    this.touchModelMenu = touchModelMenu;
    this.touchSpeedSeekBar = touchSpeedSeekBar;
    this.transparencySeekBar = transparencySeekBar;
    this.tvMouseMoveSpeed = tvMouseMoveSpeed;
    this.tvText = tvText;
    this.tvTouchMoveSpeed = tvTouchMoveSpeed;
    this.tvTransparency = tvTransparency;
  }

  @NonNull
  public static ViewFloatOperateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   * @deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewFloatOperateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the tree is added to root. The binding still
    // wraps the layout's own root.
    return ViewDataBinding.<ViewFloatOperateSettingBinding>inflateInternal(inflater, R.layout.view_float_operate_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFloatOperateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, with no parent to resolve the XML root's layout params against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewFloatOperateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false fix the detached form of the deprecated four-argument path.
    return ViewDataBinding.<ViewFloatOperateSettingBinding>inflateInternal(inflater, R.layout.view_float_operate_setting, null, false, component);
  }

  @NonNull
  public static ViewFloatOperateSettingBinding bind(@NonNull View view) {
    // The view must be a root inflated from view_float_operate_setting, or the lookup throws.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   * @deprecated Use
   * {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ViewFloatOperateSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A non-null component that is not a DataBindingComponent is rejected by the base class before
    // binding.
    return (ViewFloatOperateSettingBinding)bind(component, view, R.layout.view_float_operate_setting);
  }
}
