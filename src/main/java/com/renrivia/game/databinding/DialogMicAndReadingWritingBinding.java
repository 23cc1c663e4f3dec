/*
 * Offers typed entry points for the dialog_mic_and_reading_writing layout and holds no fields or
 * variables of its own. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and casts the result. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.dialog_mic_and_reading_writing, which exposes no views.
 */
public abstract class DialogMicAndReadingWritingBinding extends ViewDataBinding {
  /**
   * Passes _localFieldCount straight to ViewDataBinding; the subclass gives 0 because no
   * observable fields exist.
   */
  protected DialogMicAndReadingWritingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogMicAndReadingWritingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMicAndReadingWritingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Places the inflated layout under root only when attachToRoot is true; with a null root
    // nothing is attached.
    return ViewDataBinding.<DialogMicAndReadingWritingBinding>inflateInternal(inflater, R.layout.dialog_mic_and_reading_writing, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMicAndReadingWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMicAndReadingWritingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the returned root is detached and has no parent layout
    // params.
    return ViewDataBinding.<DialogMicAndReadingWritingBinding>inflateInternal(inflater, R.layout.dialog_mic_and_reading_writing, null, false, component);
  }

  public static DialogMicAndReadingWritingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMicAndReadingWritingBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root inflated from dialog_mic_and_reading_writing; the binding
    // found for it is cast to this type.
    return (DialogMicAndReadingWritingBinding)bind(component, view, R.layout.dialog_mic_and_reading_writing);
  }
}
