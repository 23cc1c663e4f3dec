/*
 * Exposes the views of the input device popup as public final fields: a close icon, gamepad,
 * keyboard and mouse icons, a menu container and two text views. It provides static factories that
 * inflate popup_input_device_layout or bind an existing view to it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and both bind overloads end in the inherited lookup, keyed on
 * the same layout id. The concrete binding built there supplies the views through the protected
 * constructor.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public abstract class PopupInputDeviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGamepad;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivMouse;

  @NonNull
  public final LinearLayout llPopMenu;

  @NonNull
  public final TextView popupMessage;

  @NonNull
  public final TextView tvDeviceStatus;

  /**
   * The views arrive already found in the inflated tree. _localFieldCount tells the base class how
   * many observed slots to allocate.
   */
  protected PopupInputDeviceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivGamepad, ImageView ivKeyboard,
      ImageView ivMouse, LinearLayout llPopMenu, TextView popupMessage, TextView tvDeviceStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivGamepad = ivGamepad;
    this.ivKeyboard = ivKeyboard;
    this.ivMouse = ivMouse;
    this.llPopMenu = llPopMenu;
    this.popupMessage = popupMessage;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @NonNull
  public static PopupInputDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupInputDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated popup is added to root; otherwise root only supplies its
    // layout params.
    return ViewDataBinding.<PopupInputDeviceLayoutBinding>inflateInternal(inflater, R.layout.popup_input_device_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PopupInputDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupInputDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the popup's root is returned detached and without parent
    // layout params.
    return ViewDataBinding.<PopupInputDeviceLayoutBinding>inflateInternal(inflater, R.layout.popup_input_device_layout, null, false, component);
  }

  public static PopupInputDeviceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupInputDeviceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to build, and the cast depends on that
    // class extending this one.
    return (PopupInputDeviceLayoutBinding)bind(component, view, R.layout.popup_input_device_layout);
  }
}
