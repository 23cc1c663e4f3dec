/*
 * Abstract binding for the cloud-PC on-hook include layout. It exposes eight views as public final
 * fields, six TextViews and two plain Views. Static inflate overloads build the tree from
 * R.layout.include_cloudpc_onhook, and bind overloads attach to an existing one. A concrete
 * subclass casts each view from its mapped slot and passes them once through the constructor,
 * after which the fields never change.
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
 * Binding for R.layout.include_cloudpc_onhook: the views its users read.
 */
public abstract class IncludeCloudpcOnhookBinding extends ViewDataBinding {
  @NonNull
  public final TextView hookTabTitle;

  /**
   * Exposed only as a View, so callers needing a container type must cast it themselves.
   */
  @NonNull
  public final View onhookBtns;

  @NonNull
  public final TextView onhookLeft;

  @NonNull
  public final TextView onhookNodename;

  @NonNull
  public final TextView onhookRecoveryBtn;

  @NonNull
  public final TextView onhookStopBtn;

  @NonNull
  public final TextView onhookTime;

  /**
   * Also a plain View, named sorageSaving in both the field and its id. Renaming either breaks the
   * lookup in the subclass.
   */
  @NonNull
  public final View sorageSaving;

  /**
   * Six parameters are TextViews, so a misordered call still compiles. Argument order must follow
   * the field order, and the shown subclass passes 0 local fields.
   */
  protected IncludeCloudpcOnhookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hookTabTitle,
      View onhookBtns,
      TextView onhookLeft,
      TextView onhookNodename,
      TextView onhookRecoveryBtn,
      TextView onhookStopBtn,
      TextView onhookTime,
      View sorageSaving) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hookTabTitle = hookTabTitle;
    this.onhookBtns = onhookBtns;
    this.onhookLeft = onhookLeft;
    this.onhookNodename = onhookNodename;
    this.onhookRecoveryBtn = onhookRecoveryBtn;
    this.onhookStopBtn = onhookStopBtn;
    this.onhookTime = onhookTime;
    this.sorageSaving = sorageSaving;
  }

  @NonNull
  public static IncludeCloudpcOnhookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCloudpcOnhookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaches only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<IncludeCloudpcOnhookBinding>inflateInternal(inflater, R.layout.include_cloudpc_onhook, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeCloudpcOnhookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCloudpcOnhookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is supplied, so the inflated root stays detached and gets no parent layout params.
    return ViewDataBinding.<IncludeCloudpcOnhookBinding>inflateInternal(inflater, R.layout.include_cloudpc_onhook, null, false, component);
  }

  public static IncludeCloudpcOnhookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCloudpcOnhookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of R.layout.include_cloudpc_onhook, since the layout id
    // chooses the binding class.
    return (IncludeCloudpcOnhookBinding)bind(component, view, R.layout.include_cloudpc_onhook);
  }
}
