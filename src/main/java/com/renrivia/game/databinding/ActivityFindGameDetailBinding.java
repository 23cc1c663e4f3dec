/*
 * Holds typed references to the activity_find_game_detail layout: cover list and pager, four text
 * views, two plain views and an included find-detail binding. The static factories inflate that
 * layout or attach to an existing view of it. The short overloads supply DataBindingUtil's default
 * component and call the deprecated ones, which end in ViewDataBinding.inflateInternal or bind
 * with this layout id.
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
import androidx.viewpager.widget.ViewPager;
import com.renrivia.game.R;

/**
 * Binding for R.layout.activity_find_game_detail: the views its users read.
 */
public abstract class ActivityFindGameDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fdCoverRec;

  @NonNull
  public final ViewPager fdCoverViewPage;

  @NonNull
  public final TextView fdFastLaunch;

  @NonNull
  public final TextView fdGameDesc;

  @NonNull
  public final TextView fdGameName;

  @NonNull
  public final TextView fdGameRecommend;

  /**
   * Typed only as View, so it offers listeners and visibility but no text without a cast.
   */
  @NonNull
  public final View fdLaunch;

  /**
   * A nested binding for the included include_find_detail layout; its views are reached through
   * it, not directly.
   */
  @NonNull
  public final IncludeFindDetailBinding fdMerge;

  /**
   * Also a plain View, like fdLaunch.
   */
  @NonNull
  public final View titleLeft;

  protected ActivityFindGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fdCoverRec,
      ViewPager fdCoverViewPage,
      TextView fdFastLaunch,
      TextView fdGameDesc,
      TextView fdGameName,
      TextView fdGameRecommend,
      View fdLaunch,
      IncludeFindDetailBinding fdMerge,
      View titleLeft) {
    // The super call runs first; all nine fields are then assigned in the order of the
    // constructor's parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.fdCoverRec = fdCoverRec;
    this.fdCoverViewPage = fdCoverViewPage;
    this.fdFastLaunch = fdFastLaunch;
    this.fdGameDesc = fdGameDesc;
    this.fdGameName = fdGameName;
    this.fdGameRecommend = fdGameRecommend;
    this.fdLaunch = fdLaunch;
    this.fdMerge = fdMerge;
    this.titleLeft = titleLeft;
  }

  @NonNull
  public static ActivityFindGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root and attach flag pass through unchanged, so attachToRoot true adds the inflated tree to
    // root.
    return ViewDataBinding.<ActivityFindGameDetailBinding>inflateInternal(inflater, R.layout.activity_find_game_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root is forced to null and attachToRoot to false.
    return ViewDataBinding.<ActivityFindGameDetailBinding>inflateInternal(inflater, R.layout.activity_find_game_detail, null, false, component);
  }

  public static ActivityFindGameDetailBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindGameDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the base bind.
    return (ActivityFindGameDetailBinding)bind(component, view, R.layout.activity_find_game_detail);
  }
}
