/*
 * Exposes the views of the fragment_keyboard_plan layout as twelve public final fields, including
 * a CommonTabLayout tab strip and a FragmentContainerView. Static inflate and bind factories
 * create the binding through ViewDataBinding, which builds the concrete subclass for this layout.
 * Overloads without a component argument forward with DataBindingUtil.getDefaultComponent().
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.flyco.tablayout.CommonTabLayout;
import com.renrivia.game.R;

public abstract class FragmentKeyboardPlanBinding extends ViewDataBinding {
  public final TextView btnManager;

  public final ImageView btnSearch;

  public final ConstraintLayout clList;

  public final FrameLayout flSearchManage;

  /**
   * The binding only holds this container reference and places no fragment in it.
   */
  public final FragmentContainerView fragmentContent;

  public final ImageView ivClose;

  public final View line;

  public final LinearLayout llCustom;

  public final ImageView menuBackgroundImage;

  public final View menuBackgroundTint;

  /**
   * Tab strip from the flyco tablayout library; no tabs are configured by this binding.
   */
  public final CommonTabLayout tabLayout;

  public final TextView tvTitle;

  /**
   * Parameters arrive in the order the concrete subclass passes them and are stored unchanged; the
   * local field count goes straight to ViewDataBinding.
   */
  protected FragmentKeyboardPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnManager, ImageView btnSearch, ConstraintLayout clList, FrameLayout flSearchManage,
      FragmentContainerView fragmentContent, ImageView ivClose, View line, LinearLayout llCustom,
      ImageView menuBackgroundImage, View menuBackgroundTint, CommonTabLayout tabLayout,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManager = btnManager;
    this.btnSearch = btnSearch;
    this.clList = clList;
    this.flSearchManage = flSearchManage;
    this.fragmentContent = fragmentContent;
    this.ivClose = ivClose;
    this.line = line;
    this.llCustom = llCustom;
    this.menuBackgroundImage = menuBackgroundImage;
    this.menuBackgroundTint = menuBackgroundTint;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentKeyboardPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to inflateInternal, which inflates the layout and returns the binding
   * built for it. When attachToRoot is true, the inflated view is added to root.
   */
  @Deprecated
  @NonNull
  public static FragmentKeyboardPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKeyboardPlanBinding>inflateInternal(inflater, R.layout.fragment_keyboard_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKeyboardPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @Deprecated
  @NonNull
  public static FragmentKeyboardPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKeyboardPlanBinding>inflateInternal(inflater, R.layout.fragment_keyboard_plan, null, false, component);
  }

  public static FragmentKeyboardPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view inflated from fragment_keyboard_plan and casts the returned binding to
   * this type.
   */
  @Deprecated
  public static FragmentKeyboardPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentKeyboardPlanBinding)bind(component, view, R.layout.fragment_keyboard_plan);
  }
}
