/*
 * Gives access to the view_recommend_game_key layout through binding objects that expose only the
 * root, because the layout maps no id views and declares no variables. The inflate overloads chain
 * down to inflateInternal with this layout id, and those without a component argument first take
 * DataBindingUtil's default component. bind wraps a view that was already inflated from this
 * layout.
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
 * Binding for R.layout.view_recommend_game_key, which exposes no views.
 */
public abstract class ViewRecommendGameKeyBinding extends ViewDataBinding {
  protected ViewRecommendGameKeyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewRecommendGameKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new root is added to root; with false, root only provides layout
    // parameters when it is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRecommendGameKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRecommendGameKeyBinding>inflateInternal(inflater, R.layout.view_recommend_game_key, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRecommendGameKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRecommendGameKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent: the root is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ViewRecommendGameKeyBinding>inflateInternal(inflater, R.layout.view_recommend_game_key, null, false, component);
  }

  public static ViewRecommendGameKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecommendGameKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a view_recommend_game_key inflation.
    return (ViewRecommendGameKeyBinding)bind(component, view, R.layout.view_recommend_game_key);
  }
}
