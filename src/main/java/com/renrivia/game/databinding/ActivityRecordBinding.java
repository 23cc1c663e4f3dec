/*
 * Typed access to the activity_record layout. It exposes a RecyclerView, a SmartRefreshLayout,
 * three appoint views, and two included layouts held as child bindings, itemEmpty and titleBar.
 * inflate builds the tree from R.layout.activity_record and bind wraps an existing one. Both
 * return the concrete binding looked up by layout id, whose constructor passes each view in the
 * order of this class's constructor. All fields are final and set once.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivia.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_record: the views its users read.
 */
public abstract class ActivityRecordBinding extends ViewDataBinding {
  /**
   * appointCancel and appointComponent are plain View fields, so only View methods apply without a
   * cast.
   */
  @NonNull
  public final View appointCancel;

  @NonNull
  public final View appointComponent;

  @NonNull
  public final TextView appointCount;

  /**
   * A child binding for an included layout, not a view; its own fields give access to its views.
   */
  @NonNull
  public final ItemEmptyBinding itemEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A second child binding, for the included title bar, of the same TitleBarBinding type that
   * activity_pay uses.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * Arguments are positional, so any reordering here has to be matched in the concrete binding's
   * call.
   */
  protected ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appointCancel,
      View appointComponent,
      TextView appointCount,
      ItemEmptyBinding itemEmpty,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointCancel = appointCancel;
    this.appointComponent = appointComponent;
    this.appointCount = appointCount;
    this.itemEmpty = itemEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the result stays detached.
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, null, false, component);
  }

  public static ActivityRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_record tree.
    return (ActivityRecordBinding)bind(component, view, R.layout.activity_record);
  }
}
