/*
 * Exposes the views of the dialog_update_version layout as typed final fields and holds the
 * VersionUpdateManager variable that the layout binds to. Instances come from the static inflate
 * and bind factories, which all resolve to that one layout resource and hand off to
 * ViewDataBinding. A concrete subclass supplies setManager and the binding work. Callers inflate
 * or bind first, then call setManager so that the two ShapeTextView buttons receive click
 * handlers.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;
import com.renrivia.game.ui.home.versioncontrol.VersionUpdateManager;
import com.renrivia.game.ui.view.RoundedRectProgressBar;
import com.renrivia.game.ui.view.ShapeTextView;

public abstract class DialogUpdateVersionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icRocket;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RoundedRectProgressBar progress;

  @NonNull
  public final TextView tvVersionDesc;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final ShapeTextView versionIgnore;

  @NonNull
  public final ShapeTextView versionUpdate;

  /**
   * Last manager passed to setManager. getManager returns it, so it is null before any manager is
   * set or after null is passed.
   */
  @Bindable
  protected VersionUpdateManager mManager;

  /**
   * Receives views that the subclass has already resolved from the layout. _localFieldCount is the
   * number of observable fields the subclass tracks, passed straight to ViewDataBinding.
   */
  protected DialogUpdateVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icRocket, LinearLayout llButton, ConstraintLayout parent,
      RoundedRectProgressBar progress, TextView tvVersionDesc, TextView tvVersionName,
      ShapeTextView versionIgnore, ShapeTextView versionUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icRocket = icRocket;
    this.llButton = llButton;
    this.parent = parent;
    this.progress = progress;
    this.tvVersionDesc = tvVersionDesc;
    this.tvVersionName = tvVersionName;
    this.versionIgnore = versionIgnore;
    this.versionUpdate = versionUpdate;
  }

  public abstract void setManager(@Nullable VersionUpdateManager manager);

  @Nullable
  public VersionUpdateManager getManager() {
    return mManager;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the deprecated overload below, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpdateVersionBinding>inflateInternal(inflater, R.layout.dialog_update_version, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, and its root layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUpdateVersionBinding>inflateInternal(inflater, R.layout.dialog_update_version, null, false, component);
  }

  /**
   * Expects view to be the root of an already inflated dialog_update_version layout.
   */
  public static DialogUpdateVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateVersionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUpdateVersionBinding)bind(component, view, R.layout.dialog_update_version);
  }
}
