/*
 * Holds typed references to the activity_gamepad_test layout: two text buttons, a back image, a
 * list, two status texts, a dot view and a ViewPager2. The static factories either inflate that
 * layout or attach to an existing view of it. The short overloads add DataBindingUtil's default
 * component and delegate to the deprecated ones, which end in ViewDataBinding.inflateInternal or
 * bind with this layout id.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.renrivia.game.R;

/**
 * Binding for R.layout.activity_gamepad_test: the views its users read.
 */
public abstract class ActivityGamepadTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvStatus;

  /**
   * Kept as a plain View, so only listeners, background or visibility can be changed without
   * casting.
   */
  @NonNull
  public final View viewDot;

  /**
   * A ViewPager2, which takes a RecyclerView adapter rather than the older ViewPager's
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityGamepadTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLeft,
      TextView btnRight,
      ImageView ivBack,
      RecyclerView recyclerView,
      TextView tvInstructions,
      TextView tvStatus,
      View viewDot,
      ViewPager2 viewPager) {
    // The super call comes first; the eight fields are assigned afterwards in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvInstructions = tvInstructions;
    this.tvStatus = tvStatus;
    this.viewDot = viewDot;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityGamepadTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGamepadTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root and attach flag pass through unchanged, so attachToRoot true adds the inflated tree to
    // root.
    return ViewDataBinding.<ActivityGamepadTestBinding>inflateInternal(inflater, R.layout.activity_gamepad_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGamepadTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: equivalent to inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGamepadTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root is forced to null and attachToRoot to false whatever component is given.
    return ViewDataBinding.<ActivityGamepadTestBinding>inflateInternal(inflater, R.layout.activity_gamepad_test, null, false, component);
  }

  public static ActivityGamepadTestBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGamepadTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the base bind.
    return (ActivityGamepadTestBinding)bind(component, view, R.layout.activity_gamepad_test);
  }
}
