/*
 * Supplies the static ways to get a binding for dialog_stream_tips. inflate creates the view tree
 * and binding together, and bind attaches a binding to a view made from that layout. Every
 * overload without a component argument fills in DataBindingUtil's default, so all of them
 * converge on inflateInternal or the base bind.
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
 * Binding for R.layout.dialog_stream_tips, which exposes no views.
 */
public abstract class DialogStreamTipsBinding extends ViewDataBinding {
  protected DialogStreamTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogStreamTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new tree becomes a child of root. With false, root is used only
    // for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStreamTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStreamTipsBinding>inflateInternal(inflater, R.layout.dialog_stream_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStreamTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStreamTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attach, so placing the returned root in a hierarchy is
    // left to the caller.
    return ViewDataBinding.<DialogStreamTipsBinding>inflateInternal(inflater, R.layout.dialog_stream_tips, null, false, component);
  }

  public static DialogStreamTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStreamTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_stream_tips, the id passed to
    // the base bind.
    return (DialogStreamTipsBinding)bind(component, view, R.layout.dialog_stream_tips);
  }
}
