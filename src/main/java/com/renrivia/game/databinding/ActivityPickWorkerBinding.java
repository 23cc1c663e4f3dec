/*
 * Exposes the FlowLayout and the included title bar of the activity_pick_worker layout as public
 * final fields. It also supplies static factories to inflate that layout or to wrap a view already
 * inflated from it. Overloads without a component take the default one from DataBindingUtil; the
 * deprecated ones that accept a component go straight to inflateInternal or bind.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;
import com.renrivia.game.ui.view.FlowLayout;

public abstract class ActivityPickWorkerBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TitleBar1Binding titleBar;

  /**
   * Called by the implementing subclass with views it has already found; the fields are final, so
   * they cannot be swapped after construction.
   */
  protected ActivityPickWorkerBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull FlowLayout flowLayout, @NonNull TitleBar1Binding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityPickWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPickWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityPickWorkerBinding>inflateInternal(inflater, R.layout.activity_pick_worker, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPickWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToParent false, so the returned root has no parent and no
    // layout parameters taken from one.
    return ViewDataBinding.<ActivityPickWorkerBinding>inflateInternal(inflater, R.layout.activity_pick_worker, null, false, component);
  }

  @NonNull
  public static ActivityPickWorkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickWorkerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPickWorkerBinding)bind(component, view, R.layout.activity_pick_worker);
  }
}
