/*
 * Typed access to the activity_pick_game layout, exposing a FlowLayout and the included title bar
 * as a nested TitleBar1Binding. inflate builds the tree from R.layout.activity_pick_game, with or
 * without a parent, and bind wraps a tree that is already inflated. Both look up the concrete
 * binding by layout id and return it as this type, with both fields set once by the constructor.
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

/**
 * Binding for R.layout.activity_pick_game: the views its users read.
 */
public abstract class ActivityPickGameBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flowLayout;

  /**
   * A child binding for the included title bar, not a view; its views are reached through its own
   * fields.
   */
  @NonNull
  public final TitleBar1Binding titleBar;

  /**
   * The concrete binding supplies both values from the mapped tree, and the order of the
   * parameters here is the order it must pass them.
   */
  protected ActivityPickGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowLayout,
      TitleBar1Binding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityPickGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the tree stays unattached.
    return ViewDataBinding.<ActivityPickGameBinding>inflateInternal(inflater, R.layout.activity_pick_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPickGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree with no parent layout parameters.
    return ViewDataBinding.<ActivityPickGameBinding>inflateInternal(inflater, R.layout.activity_pick_game, null, false, component);
  }

  public static ActivityPickGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickGameBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_pick_game tree, since the lookup uses that layout id.
    return (ActivityPickGameBinding)bind(component, view, R.layout.activity_pick_game);
  }
}
