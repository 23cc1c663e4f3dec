/*
 * Declares typed fields for every view of the display settings layout that the code reaches by id.
 * It also provides the static inflate and bind entry points for
 * R.layout.fragment_gs_display_setting. A concrete subclass locates the views and passes them to
 * the constructor, which stores each in its final field; nothing else assigns them. The inflate
 * overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. bind wraps a root that is already inflated.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;
import com.renrivia.game.ui.view.ClickableDisabledRadioButton;

/**
 * Binding for R.layout.fragment_gs_display_setting: the views its users read.
 */
public abstract class FragmentGsDisplaySettingBinding extends ViewDataBinding {
  @NonNull
  public final Switch autoQualitySwitch;

  @NonNull
  public final RadioButton btnD;

  @NonNull
  public final RadioButton btnDpi100;

  @NonNull
  public final RadioButton btnDpi125;

  @NonNull
  public final RadioButton btnDpi150;

  /**
   * btnFps90, btnFps120 and btnFps144 are typed ClickableDisabledRadioButton, while the other FPS
   * buttons are plain RadioButton. Code that needs members of that class can use these three
   * fields without a cast.
   */
  @NonNull
  public final ClickableDisabledRadioButton btnFps120;

  @NonNull
  public final ClickableDisabledRadioButton btnFps144;

  @NonNull
  public final RadioButton btnFps30;

  @NonNull
  public final RadioButton btnFps60;

  @NonNull
  public final ClickableDisabledRadioButton btnFps90;

  @NonNull
  public final RadioButton btnHd;

  @NonNull
  public final RadioButton btnHhd;

  @NonNull
  public final RadioButton btnHhhd;

  @NonNull
  public final RadioButton btnNormalFps30;

  @NonNull
  public final RadioButton btnNormalFps60;

  /**
   * Four separate RadioGroup fields are exposed: dpiRadioGroup, fpsNormalRadioGroup, fpsRadioGroup
   * and qualityRadioGroup. Because each is its own group, checking a button in one does not
   * uncheck buttons in another.
   */
  @NonNull
  public final RadioGroup dpiRadioGroup;

  @NonNull
  public final RadioGroup fpsNormalRadioGroup;

  @NonNull
  public final RadioGroup fpsRadioGroup;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivResolutionArrow;

  /**
   * llHighFps and llNormalFps are separate LinearLayouts, so each can be shown or hidden on its
   * own through setVisibility.
   */
  @NonNull
  public final LinearLayout llHighFps;

  @NonNull
  public final LinearLayout llNormalFps;

  @NonNull
  public final LinearLayout llResolutionSetting;

  /**
   * A NestedScrollView, which can sit inside or contain other nested-scrolling views and pass
   * scroll events between them.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RadioGroup qualityRadioGroup;

  @NonNull
  public final TextView tvFpsTip;

  @NonNull
  public final TextView tvResolutionValue;

  /**
   * Parameters follow alphabetical field order, and many share a type, so a subclass that passes
   * views in the wrong order still compiles. For example, exchanging btnDpi100 and btnDpi125 would
   * leave each field holding the other button.
   */
  protected FragmentGsDisplaySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch autoQualitySwitch,
      RadioButton btnD,
      RadioButton btnDpi100,
      RadioButton btnDpi125,
      RadioButton btnDpi150,
      ClickableDisabledRadioButton btnFps120,
      ClickableDisabledRadioButton btnFps144,
      RadioButton btnFps30,
      RadioButton btnFps60,
      ClickableDisabledRadioButton btnFps90,
      RadioButton btnHd,
      RadioButton btnHhd,
      RadioButton btnHhhd,
      RadioButton btnNormalFps30,
      RadioButton btnNormalFps60,
      RadioGroup dpiRadioGroup,
      RadioGroup fpsNormalRadioGroup,
      RadioGroup fpsRadioGroup,
      FrameLayout fragmentContainer,
      ImageView ivResolutionArrow,
      LinearLayout llHighFps,
      LinearLayout llNormalFps,
      LinearLayout llResolutionSetting,
      NestedScrollView nsvContent,
      RadioGroup qualityRadioGroup,
      TextView tvFpsTip,
      TextView tvResolutionValue) {
    // _localFieldCount is the number of observables the subclass watches, passed unchanged to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoQualitySwitch = autoQualitySwitch;
    this.btnD = btnD;
    this.btnDpi100 = btnDpi100;
    this.btnDpi125 = btnDpi125;
    this.btnDpi150 = btnDpi150;
    this.btnFps120 = btnFps120;
    this.btnFps144 = btnFps144;
    this.btnFps30 = btnFps30;
    this.btnFps60 = btnFps60;
    this.btnFps90 = btnFps90;
    this.btnHd = btnHd;
    this.btnHhd = btnHhd;
    this.btnHhhd = btnHhhd;
    this.btnNormalFps30 = btnNormalFps30;
    this.btnNormalFps60 = btnNormalFps60;
    this.dpiRadioGroup = dpiRadioGroup;
    this.fpsNormalRadioGroup = fpsNormalRadioGroup;
    this.fpsRadioGroup = fpsRadioGroup;
    this.fragmentContainer = fragmentContainer;
    this.ivResolutionArrow = ivResolutionArrow;
    this.llHighFps = llHighFps;
    this.llNormalFps = llNormalFps;
    this.llResolutionSetting = llResolutionSetting;
    this.nsvContent = nsvContent;
    this.qualityRadioGroup = qualityRadioGroup;
    this.tvFpsTip = tvFpsTip;
    this.tvResolutionValue = tvResolutionValue;
  }

  @NonNull
  public static FragmentGsDisplaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params for the inflated root; attachToRoot true also adds the view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGsDisplaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGsDisplaySettingBinding>inflateInternal(inflater, R.layout.fragment_gs_display_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGsDisplaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGsDisplaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the view comes back detached and without parent layout
    // params.
    return ViewDataBinding.<FragmentGsDisplaySettingBinding>inflateInternal(inflater, R.layout.fragment_gs_display_setting, null, false, component);
  }

  public static FragmentGsDisplaySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGsDisplaySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by layout id, so view must be the root of a fragment_gs_display_setting inflation for
    // the cast to this type to hold.
    return (FragmentGsDisplaySettingBinding)bind(component, view, R.layout.fragment_gs_display_setting);
  }
}
