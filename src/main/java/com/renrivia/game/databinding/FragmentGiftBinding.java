/*
 * Exposes the TextView named button and the EditText edit from the gift layout. It also provides
 * the static inflate and bind entry points for R.layout.fragment_gift. The overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to the deprecated overloads that take
 * it.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.fragment_gift: the views its users read.
 */
public abstract class FragmentGiftBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so only TextView and View methods are available on it without a cast.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final EditText edit;

  protected FragmentGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button,
      EditText edit) {
    // FragmentGiftBindingImpl passes 0 for _localFieldCount, since it watches no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.edit = edit;
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiftBinding>inflateInternal(inflater, R.layout.fragment_gift, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiftBinding>inflateInternal(inflater, R.layout.fragment_gift, null, false, component);
  }

  public static FragmentGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by layout id, so view must be the root of a fragment_gift inflation for the cast to
    // this type to hold.
    return (FragmentGiftBinding)bind(component, view, R.layout.fragment_gift);
  }
}
