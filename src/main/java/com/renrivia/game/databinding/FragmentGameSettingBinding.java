/*
 * Holds direct references to the settings fragment layout's content column, menu background host
 * and image, a spacer view, a VerticalTabLayout and a ViewPager2, so callers reach them without
 * lookups. Every field is final and set once in the constructor from views the subclass found by
 * id. The static inflate and bind methods are the only public way to get an instance, and all of
 * them resolve to fragment_game_setting.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.renrivia.game.R;
import com.renrivia.game.ui.floatball.v2.VerticalTabLayout;

/**
 * Binding for R.layout.fragment_game_setting: the views its users read.
 */
public abstract class FragmentGameSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View menuBackgroundHost;

  @NonNull
  public final ImageView menuBackgroundImage;

  @NonNull
  public final View space;

  @NonNull
  public final VerticalTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentGameSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent,
      View menuBackgroundHost,
      ImageView menuBackgroundImage,
      View space,
      VerticalTabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.menuBackgroundHost = menuBackgroundHost;
    this.menuBackgroundImage = menuBackgroundImage;
    this.space = space;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentGameSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the inflated tree to root, while false
    // only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameSettingBinding>inflateInternal(inflater, R.layout.fragment_game_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view stays unattached until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentGameSettingBinding>inflateInternal(inflater, R.layout.fragment_game_setting, null, false, component);
  }

  public static FragmentGameSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from fragment_game_setting.
    return (FragmentGameSettingBinding)bind(component, view, R.layout.fragment_game_setting);
  }
}
