/*
 * A binding type for stream_ending that has no view fields and offers only the static inflate and
 * bind entry points. Each overload reaches the library with R.layout.stream_ending, and the ones
 * without a component supply DataBindingUtil's default component.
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
 * Binding for R.layout.stream_ending, which exposes no views.
 */
public abstract class StreamEndingBinding extends ViewDataBinding {
  /**
   * Passes straight through to the superclass, and the subclass gives 0 observed fields.
   */
  protected StreamEndingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StreamEndingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StreamEndingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root. With false, root only lends layout
    // parameters.
    return ViewDataBinding.<StreamEndingBinding>inflateInternal(inflater, R.layout.stream_ending, root, attachToRoot, component);
  }

  @NonNull
  public static StreamEndingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StreamEndingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates the layout with no parent.
    return ViewDataBinding.<StreamEndingBinding>inflateInternal(inflater, R.layout.stream_ending, null, false, component);
  }

  public static StreamEndingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StreamEndingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of stream_ending.
    return (StreamEndingBinding)bind(component, view, R.layout.stream_ending);
  }
}
