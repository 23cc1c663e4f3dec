/*
 * Exposes the eighteen views of layout_stream_setting_frame as public fields and offers static
 * ways to get a binding, either by inflating a new tree or by binding one already inflated. Every
 * overload ends in a library call that carries R.layout.layout_stream_setting_frame. The subclass
 * the library creates fills the fields through the protected constructor, which only stores them.
 * Overloads without a component pass DataBindingUtil's default one.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.layout_stream_setting_frame: the views its users read.
 */
public abstract class LayoutStreamSettingFrameBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox displayFill;

  @NonNull
  public final CheckBox displayReal;

  @NonNull
  public final CheckBox dpi100;

  @NonNull
  public final CheckBox dpi125;

  @NonNull
  public final CheckBox dpi150;

  @NonNull
  public final CheckBox frame30;

  @NonNull
  public final CheckBox frame60;

  @NonNull
  public final CheckBox frameAuto;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CheckBox quality1;

  @NonNull
  public final CheckBox quality2;

  @NonNull
  public final CheckBox quality3;

  @NonNull
  public final CheckBox quality4;

  @NonNull
  public final CheckBox quality5;

  /**
   * This field is declared as View, not CheckBox, so callers get only View methods on both
   * resolution entries.
   */
  @NonNull
  public final View resolution1080;

  @NonNull
  public final View resolution720;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final CheckBox streamScale;

  /**
   * The parameter order must match the casts in the subclass one to one. _localFieldCount is the
   * number of observed fields, and the subclass gives 0.
   */
  protected LayoutStreamSettingFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox displayFill,
      CheckBox displayReal,
      CheckBox dpi100,
      CheckBox dpi125,
      CheckBox dpi150,
      CheckBox frame30,
      CheckBox frame60,
      CheckBox frameAuto,
      ProgressBar progress,
      CheckBox quality1,
      CheckBox quality2,
      CheckBox quality3,
      CheckBox quality4,
      CheckBox quality5,
      View resolution1080,
      View resolution720,
      Spinner spinner,
      CheckBox streamScale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayFill = displayFill;
    this.displayReal = displayReal;
    this.dpi100 = dpi100;
    this.dpi125 = dpi125;
    this.dpi150 = dpi150;
    this.frame30 = frame30;
    this.frame60 = frame60;
    this.frameAuto = frameAuto;
    this.progress = progress;
    this.quality1 = quality1;
    this.quality2 = quality2;
    this.quality3 = quality3;
    this.quality4 = quality4;
    this.quality5 = quality5;
    this.resolution1080 = resolution1080;
    this.resolution720 = resolution720;
    this.spinner = spinner;
    this.streamScale = streamScale;
  }

  @NonNull
  public static LayoutStreamSettingFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Resolves the default component so callers need not pass one, then defers to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStreamSettingFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new tree stays detached.
    // With true, the tree is added to root.
    return ViewDataBinding.<LayoutStreamSettingFrameBinding>inflateInternal(inflater, R.layout.layout_stream_setting_frame, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStreamSettingFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStreamSettingFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the returned view has no parent and takes no layout
    // parameters from a container.
    return ViewDataBinding.<LayoutStreamSettingFrameBinding>inflateInternal(inflater, R.layout.layout_stream_setting_frame, null, false, component);
  }

  public static LayoutStreamSettingFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStreamSettingFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, because the library picks the
    // binding class by the layout id.
    return (LayoutStreamSettingFrameBinding)bind(component, view, R.layout.layout_stream_setting_frame);
  }
}
