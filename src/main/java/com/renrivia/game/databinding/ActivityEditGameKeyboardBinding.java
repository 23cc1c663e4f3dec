/*
 * Exposes the views of R.layout.activity_edit_game_keyboard: a ViewStub wrapped in a
 * ViewStubProxy, an included menu binding, and an EditKeyboardConfigLayout stored in a field named
 * root. The static inflate and bind overloads all resolve through ViewDataBinding helpers keyed by
 * this layout id. The overloads without a component argument supply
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
import androidx.databinding.ViewStubProxy;
import com.renrivia.game.R;
import com.renrivia.game.ui.game.keyboard.view.EditKeyboardConfigLayout;

/**
 * Binding for R.layout.activity_edit_game_keyboard: the views its users read.
 */
public abstract class ActivityEditGameKeyboardBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub. The stub's layout is inflated lazily, and getBinding stays null until it has
   * been inflated.
   */
  @NonNull
  public final ViewStubProxy maskStub;

  /**
   * The binding of the included view_edit_game_keyboard_menu layout. The menu's views are read
   * through it.
   */
  @NonNull
  public final ViewEditGameKeyboardMenuBinding menu;

  /**
   * This field is named root but holds the EditKeyboardConfigLayout with that id. The layout's
   * top-level view is passed separately as _root.
   */
  @NonNull
  public final EditKeyboardConfigLayout root;

  /**
   * The parameter root here is the config layout, while _root is the top-level view given to the
   * base class. Mixing the two up would store the wrong view.
   */
  protected ActivityEditGameKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy maskStub,
      ViewEditGameKeyboardMenuBinding menu,
      EditKeyboardConfigLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maskStub = maskStub;
    this.menu = menu;
    this.root = root;
  }

  @NonNull
  public static ActivityEditGameKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to the parent root; otherwise that root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGameKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_edit_game_keyboard and returns the subclass registered for it.
    return ViewDataBinding.<ActivityEditGameKeyboardBinding>inflateInternal(inflater, R.layout.activity_edit_game_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditGameKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGameKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned top-level view.
    return ViewDataBinding.<ActivityEditGameKeyboardBinding>inflateInternal(inflater, R.layout.activity_edit_game_keyboard, null, false, component);
  }

  public static ActivityEditGameKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditGameKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the top-level view of an activity_edit_game_keyboard tree. The
    // lookup result is cast to this type.
    return (ActivityEditGameKeyboardBinding)bind(component, view, R.layout.activity_edit_game_keyboard);
  }
}
