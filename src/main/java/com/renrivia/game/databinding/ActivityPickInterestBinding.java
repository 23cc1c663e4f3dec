/*
 * Declares typed view handles for the activity_pick_interest layout, a RecyclerView and the
 * included title bar binding. It also offers static factories that either inflate that layout or
 * attach to a view already inflated from it. Each short overload fills in the default binding
 * component from DataBindingUtil and forwards to a longer one, which ends in the library's
 * inflateInternal or bind with this layout's resource id.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.R;

public abstract class ActivityPickInterestBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar1Binding titleBar;

  /**
   * Receives views already resolved by the implementing subclass; the local field count tells the
   * base class how many observable fields to track.
   */
  protected ActivityPickInterestBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar1Binding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityPickInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPickInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout parameters and the caller adds
    // the root itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPickInterestBinding>inflateInternal(inflater, R.layout.activity_pick_interest, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPickInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPickInterestBinding>inflateInternal(inflater, R.layout.activity_pick_interest, null, false, component);
  }

  @NonNull
  public static ActivityPickInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPickInterestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the library call returns a general binding; the view must come
    // from activity_pick_interest.
    return (ActivityPickInterestBinding)bind(component, view, R.layout.activity_pick_interest);
  }
}
