/*
 * Holds typed handles to the views of R.layout.include_setting_net_info together with the bindings
 * of its two included layouts. It also offers factories that inflate the layout or bind to an
 * existing view of it. personStorage and times are binding objects, not views, so callers reach
 * the included views through them. The inflate overloads end in ViewDataBinding.inflateInternal
 * and the bind overloads in ViewDataBinding.bind with this layout id. The short forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.include_setting_net_info: the views its users read.
 */
public abstract class IncludeSettingNetInfoBinding extends ViewDataBinding {
  @NonNull
  public final View exitStream;

  @NonNull
  public final TextView netDelay;

  @NonNull
  public final TextView netFps;

  @NonNull
  public final TextView netSpeed;

  @NonNull
  public final View onHookStream;

  /**
   * Binding of the included storage layout. The concrete class registers it as contained, so its
   * bindings run together with this one.
   */
  @NonNull
  public final ViewstubGameSettingStorageBinding personStorage;

  @NonNull
  public final TextView serviceDesc;

  /**
   * Binding of the included times layout, handled the same way as personStorage.
   */
  @NonNull
  public final ViewstubGameSettingTimesBinding times;

  /**
   * Includes and views arrive mixed in one ordered list, and a subclass must match this order
   * exactly.
   */
  protected IncludeSettingNetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View exitStream,
      TextView netDelay,
      TextView netFps,
      TextView netSpeed,
      View onHookStream,
      ViewstubGameSettingStorageBinding personStorage,
      TextView serviceDesc,
      ViewstubGameSettingTimesBinding times) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitStream = exitStream;
    this.netDelay = netDelay;
    this.netFps = netFps;
    this.netSpeed = netSpeed;
    this.onHookStream = onHookStream;
    this.personStorage = personStorage;
    this.serviceDesc = serviceDesc;
    this.times = times;
  }

  @NonNull
  public static IncludeSettingNetInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSettingNetInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeSettingNetInfoBinding>inflateInternal(inflater, R.layout.include_setting_net_info, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSettingNetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSettingNetInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root comes back detached.
    return ViewDataBinding.<IncludeSettingNetInfoBinding>inflateInternal(inflater, R.layout.include_setting_net_info, null, false, component);
  }

  public static IncludeSettingNetInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSettingNetInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding for a view already inflated from this
    // layout. The result is cast to this type.
    return (IncludeSettingNetInfoBinding)bind(component, view, R.layout.include_setting_net_info);
  }
}
