/*
 * Declares the save-success screen's two view fields, the saveBtn TextView and the saveClose view,
 * and the static ways to obtain the binding: inflate builds R.layout.activity_save_success, and
 * bind wraps a view already inflated from it. Every short overload supplies
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload that takes an
 * explicit component.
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
 * Binding for R.layout.activity_save_success: the views its users read.
 */
public abstract class ActivitySaveSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final View saveClose;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and subclasses pass views already found in
   * the layout.
   */
  protected ActivitySaveSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView saveBtn,
      View saveClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveBtn = saveBtn;
    this.saveClose = saveClose;
  }

  @NonNull
  public static ActivitySaveSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new view is not added to
    // it.
    return ViewDataBinding.<ActivitySaveSuccessBinding>inflateInternal(inflater, R.layout.activity_save_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySaveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<ActivitySaveSuccessBinding>inflateInternal(inflater, R.layout.activity_save_success, null, false, component);
  }

  public static ActivitySaveSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaveSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.activity_save_success, since that id picks the binding
    // class.
    return (ActivitySaveSuccessBinding)bind(component, view, R.layout.activity_save_success);
  }
}
