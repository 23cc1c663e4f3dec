/*
 * Abstract binding for the user layout. It exposes a refresh container, a RecyclerView and a
 * ViewStubProxy for a stub that inflates lazily. inflate builds the tree and binding from
 * R.layout.fragment_user, and bind attaches to an existing tree. The subclass supplies the views
 * once through the constructor. The stub's content exists only after loginContainer is inflated
 * through its proxy, so its own binding and views are unavailable until then.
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
import androidx.recyclerview.widget.RecyclerView;
import com.renrivia.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_user: the views its users read.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub rather than a view, so callers check whether it has been inflated before
   * reading its inflated view or binding.
   */
  @NonNull
  public final ViewStubProxy loginContainer;

  @NonNull
  public final RecyclerView userRec;

  @NonNull
  public final SmartRefreshLayout userRefresh;

  /**
   * The shown subclass wraps its ViewStub slot in a new ViewStubProxy before calling this
   * constructor, and it passes 0 local fields.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy loginContainer,
      RecyclerView userRec,
      SmartRefreshLayout userRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginContainer = loginContainer;
    this.userRec = userRec;
    this.userRefresh = userRefresh;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_user against root, attaching only when
    // attachToRoot is true, and returns its binding.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of R.layout.fragment_user.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
