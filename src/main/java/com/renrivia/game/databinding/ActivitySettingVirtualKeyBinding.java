/*
 * Declares the virtual-key settings screen's fields and the static ways to obtain the binding. The
 * fields are an empty-state view, a RecyclerView, a SmartRefreshLayout and the binding of an
 * included title bar. inflate builds R.layout.activity_setting_virtual_key, and bind wraps a view
 * already inflated from it. Short overloads add DataBindingUtil.getDefaultComponent() and forward
 * to deprecated overloads that take the component.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivia.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_setting_virtual_key: the views its users read.
 */
public abstract class ActivitySettingVirtualKeyBinding extends ViewDataBinding {
  @NonNull
  public final View virtualEmpty;

  @NonNull
  public final RecyclerView virtualRec;

  @NonNull
  public final SmartRefreshLayout virtualRefresh;

  /**
   * The included title bar, held as its own binding rather than as a view.
   */
  @NonNull
  public final TitleBarBinding virtualTitle;

  /**
   * Arguments arrive in field order, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivitySettingVirtualKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View virtualEmpty,
      RecyclerView virtualRec,
      SmartRefreshLayout virtualRefresh,
      TitleBarBinding virtualTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.virtualEmpty = virtualEmpty;
    this.virtualRec = virtualRec;
    this.virtualRefresh = virtualRefresh;
    this.virtualTitle = virtualTitle;
  }

  @NonNull
  public static ActivitySettingVirtualKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingVirtualKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true, the new view is added
    // to it.
    return ViewDataBinding.<ActivitySettingVirtualKeyBinding>inflateInternal(inflater, R.layout.activity_setting_virtual_key, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingVirtualKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingVirtualKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the returned root is detached.
    return ViewDataBinding.<ActivitySettingVirtualKeyBinding>inflateInternal(inflater, R.layout.activity_setting_virtual_key, null, false, component);
  }

  public static ActivitySettingVirtualKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingVirtualKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.activity_setting_virtual_key, since that id picks the
    // binding class.
    return (ActivitySettingVirtualKeyBinding)bind(component, view, R.layout.activity_setting_virtual_key);
  }
}
