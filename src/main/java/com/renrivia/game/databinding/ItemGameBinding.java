/*
 * Holds non-null references to the four views of the item_game layout, a FrameLayout, an ImageView
 * and two TextViews, and offers static factories that either inflate that layout or attach to a
 * view that already holds it. Each factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated overload. That overload
 * does the real work through ViewDataBinding, so the default path and the explicit-component path
 * end in the same call.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_game: the views its users read.
 */
public abstract class ItemGameBinding extends ViewDataBinding {
  @NonNull
  public final TextView describe;

  @NonNull
  public final FrameLayout homeItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Receives views that a subclass has already looked up and only stores them; the three leading
   * arguments go unchanged to ViewDataBinding.
   */
  protected ItemGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView describe,
      FrameLayout homeItem,
      ImageView icon,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.describe = describe;
    this.homeItem = homeItem;
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_game into root when attachToRoot is true. When it is false, root only
    // supplies layout parameters, as LayoutInflater does.
    return ViewDataBinding.<ItemGameBinding>inflateInternal(inflater, R.layout.item_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameBinding>inflateInternal(inflater, R.layout.item_game, null, false, component);
  }

  public static ItemGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameBinding)bind(component, view, R.layout.item_game);
  }
}
