/*
 * Gives typed entry points for the dialog_stream_dialog layout. The inflate overloads build a new
 * view tree together with its binding, while bind wraps a view that was already inflated from the
 * layout. Overloads that take no component pass DataBindingUtil's default one, so every path ends
 * in inflateInternal or the base bind with this single layout id.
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

/**
 * Binding for R.layout.dialog_stream_dialog, which exposes no views.
 */
public abstract class DialogStreamDialogBinding extends ViewDataBinding {
  protected DialogStreamDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
   * supplies layout params and the caller attaches the view.
   */
  @NonNull
  public static DialogStreamDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStreamDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStreamDialogBinding>inflateInternal(inflater, R.layout.dialog_stream_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStreamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStreamDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<DialogStreamDialogBinding>inflateInternal(inflater, R.layout.dialog_stream_dialog, null, false, component);
  }

  public static DialogStreamDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStreamDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from dialog_stream_dialog, the layout id handed to the
    // base bind.
    return (DialogStreamDialogBinding)bind(component, view, R.layout.dialog_stream_dialog);
  }
}
