/*
 * Exposes the fragment_find layout's RecyclerView, Space and SmartRefreshLayout as typed fields.
 * The static inflate and bind factories all target that one layout resource and delegate to
 * ViewDataBinding. The overloads without a component argument pass the default binding component
 * to the deprecated ones.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrivia.game.R;

public abstract class FragmentFindBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView findList;

  /**
   * A Space only takes up layout room and draws nothing.
   */
  @NonNull
  public final Space rootSpace;

  @NonNull
  public final SmartRefreshLayout tabRefreshLayout;

  /**
   * Stores the views that the subclass has already resolved from the layout.
   */
  protected FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView findList, Space rootSpace, SmartRefreshLayout tabRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findList = findList;
    this.rootSpace = rootSpace;
    this.tabRefreshLayout = tabRefreshLayout;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Going through inflateInternal with this layout id is what yields the concrete binding for
    // fragment_find.
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, null, false, component);
  }

  /**
   * view must be the root of a fragment_find layout that is already inflated.
   */
  public static FragmentFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFindBinding)bind(component, view, R.layout.fragment_find);
  }
}
