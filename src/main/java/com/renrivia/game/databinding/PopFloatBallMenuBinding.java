/*
 * Gives typed access to the floating menu popup layout. It exposes a LinearLayout named root, a
 * background host with an image and a tint, five custom floating-menu panels, a third menu
 * container and a lazily inflated mask stub. Static factories inflate pop_float_ball_menu or bind
 * an already inflated view, and all of them end in ViewDataBinding.inflateInternal or the
 * inherited bind lookup with R.layout.pop_float_ball_menu. The concrete binding finds each view
 * once and passes it through the protected constructor, after which the final fields never change.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.renrivia.game.R;
import com.renrivia.game.ui.floatball.FloatBallMenuView;
import com.renrivia.game.ui.floatball.FloatBaseInfoView;
import com.renrivia.game.ui.floatball.FloatDisplaySettingView;
import com.renrivia.game.ui.floatball.FloatMainMenuView;
import com.renrivia.game.ui.floatball.FloatOperateSettingView;

public abstract class PopFloatBallMenuBinding extends ViewDataBinding {
  @NonNull
  public final FloatBallMenuView floatBallMenuView;

  @NonNull
  public final FloatBaseInfoView floatBaseInfoView;

  @NonNull
  public final FloatDisplaySettingView floatDisplaySettingView;

  @NonNull
  public final FloatMainMenuView floatMainMenuView;

  @NonNull
  public final FloatOperateSettingView floatOperateSettingView;

  /**
   * This is a proxy rather than the view, because a ViewStub replaces itself in the tree when
   * inflated. The inflated view and any binding for it are read through the proxy.
   */
  @NonNull
  public final ViewStubProxy maskStub;

  @NonNull
  public final FrameLayout menuBackgroundHost;

  @NonNull
  public final ImageView menuBackgroundImage;

  @NonNull
  public final View menuBackgroundTint;

  /**
   * Despite its name, this is a child LinearLayout. The layout's top view, which getRoot returns,
   * is a separate FrameLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout thirdMenu;

  /**
   * Parameters come in field-name order. The concrete binding maps its slot numbers onto this
   * order when it calls the constructor.
   */
  protected PopFloatBallMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatBallMenuView floatBallMenuView, FloatBaseInfoView floatBaseInfoView,
      FloatDisplaySettingView floatDisplaySettingView, FloatMainMenuView floatMainMenuView,
      FloatOperateSettingView floatOperateSettingView, ViewStubProxy maskStub,
      FrameLayout menuBackgroundHost, ImageView menuBackgroundImage, View menuBackgroundTint,
      LinearLayout root, LinearLayout thirdMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatBallMenuView = floatBallMenuView;
    this.floatBaseInfoView = floatBaseInfoView;
    this.floatDisplaySettingView = floatDisplaySettingView;
    this.floatMainMenuView = floatMainMenuView;
    this.floatOperateSettingView = floatOperateSettingView;
    this.maskStub = maskStub;
    this.menuBackgroundHost = menuBackgroundHost;
    this.menuBackgroundImage = menuBackgroundImage;
    this.menuBackgroundTint = menuBackgroundTint;
    this.root = root;
    this.thirdMenu = thirdMenu;
  }

  @NonNull
  public static PopFloatBallMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopFloatBallMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds. With attachToRoot true the
    // inflated view is added to root.
    return ViewDataBinding.<PopFloatBallMenuBinding>inflateInternal(inflater, R.layout.pop_float_ball_menu, root, attachToRoot, component);
  }

  @NonNull
  public static PopFloatBallMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopFloatBallMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the popup's root is returned detached and without parent
    // layout params.
    return ViewDataBinding.<PopFloatBallMenuBinding>inflateInternal(inflater, R.layout.pop_float_ball_menu, null, false, component);
  }

  public static PopFloatBallMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopFloatBallMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, and the cast depends on that class
    // extending this one.
    return (PopFloatBallMenuBinding)bind(component, view, R.layout.pop_float_ball_menu);
  }
}
