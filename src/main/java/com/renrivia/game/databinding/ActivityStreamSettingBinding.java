/*
 * Gives callers typed fields for R.layout.activity_stream_setting: two FrameLayouts, a
 * WeTabLayout, a ViewPager, and netInfo, the child binding of an included layout. Instances come
 * from the inflate overloads or from bind on an inflated view. Every path passes through
 * ViewDataBinding, which constructs the concrete subclass for this layout id. Overloads without a
 * component use DataBindingUtil's default and delegate to the deprecated overloads.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.renrivia.game.R;
import com.renrivia.game.ui.view.slidingtablayout.WeTabLayout;

/**
 * Binding for R.layout.activity_stream_setting: the views its users read.
 */
public abstract class ActivityStreamSettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentRoot;

  /**
   * Holds a binding for an included layout, not a view. Its own fields reach that layout's views,
   * and the subclass keeps it invalidated, executed and lifecycle-aware together with this
   * binding.
   */
  @NonNull
  public final IncludeSettingNetInfoBinding netInfo;

  /**
   * Holds the view whose id is root. It is distinct from getRoot(), which returns the outer view
   * of the layout, and from the root parameter of inflate.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final WeTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * netInfo arrives already built, because mapping constructs the included layout's binding while
   * it fills the slots.
   */
  protected ActivityStreamSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentRoot,
      IncludeSettingNetInfoBinding netInfo,
      FrameLayout root,
      WeTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRoot = contentRoot;
    this.netInfo = netInfo;
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityStreamSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreamSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false and root is non-null, root only lends layout parameters. If root is
    // null, the tree is left detached.
    return ViewDataBinding.<ActivityStreamSettingBinding>inflateInternal(inflater, R.layout.activity_stream_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStreamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreamSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the result is a detached tree.
    return ViewDataBinding.<ActivityStreamSettingBinding>inflateInternal(inflater, R.layout.activity_stream_setting, null, false, component);
  }

  public static ActivityStreamSettingBinding bind(@NonNull View view) {
    // Expects view to be the top view of an inflated activity_stream_setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStreamSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the layout id maps to a subclass of this type.
    return (ActivityStreamSettingBinding)bind(component, view, R.layout.activity_stream_setting);
  }
}
