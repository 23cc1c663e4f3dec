/*
 * Typed access to the activity_login_pc layout, whose single exposed view is a WebView. Callers
 * either inflate the tree from R.layout.activity_login_pc or bind an existing one. Both routes
 * resolve the concrete binding by layout id. Its constructor hands the WebView found in the tree
 * to this class's constructor, which stores it in alWebView.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.activity_login_pc: the views its users read.
 */
public abstract class ActivityLoginPcBinding extends ViewDataBinding {
  /**
   * The WebView with id al_web_view. It is final and set once, so it stays the same instance for
   * the binding's life.
   */
  @NonNull
  public final WebView alWebView;

  /**
   * Only the concrete binding calls this, passing the WebView it cast from its bindings array.
   */
  protected ActivityLoginPcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView alWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alWebView = alWebView;
  }

  @NonNull
  public static ActivityLoginPcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the tree is not added
    // to it.
    return ViewDataBinding.<ActivityLoginPcBinding>inflateInternal(inflater, R.layout.activity_login_pc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginPcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the tree is returned detached and without parent layout parameters.
    return ViewDataBinding.<ActivityLoginPcBinding>inflateInternal(inflater, R.layout.activity_login_pc, null, false, component);
  }

  public static ActivityLoginPcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginPcBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_login_pc tree, since the lookup uses that layout id.
    return (ActivityLoginPcBinding)bind(component, view, R.layout.activity_login_pc);
  }
}
