/*
 * Exposes the five views of layout_cloud_pc_inner as final public fields: an image, two
 * RecyclerViews, a plain view and an AutoLoopBannerView. It also provides the inflate and bind
 * entry points that create the binding. Overloads without a component use DataBindingUtil's
 * default component and delegate to the deprecated versions, which hand
 * R.layout.layout_cloud_pc_inner to the library. The library's concrete subclass assigns the
 * fields through the protected constructor.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivia.game.R;
import com.renrivia.game.ui.home.find.view.AutoLoopBannerView;

/**
 * Binding for R.layout.layout_cloud_pc_inner: the views its users read.
 */
public abstract class LayoutCloudPcInnerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pcAd;

  @NonNull
  public final RecyclerView pcArticle;

  @NonNull
  public final View pcMoreGame;

  @NonNull
  public final RecyclerView pcMoreGameList;

  /**
   * Typed as AutoLoopBannerView, so the view with this id in the layout must be that class or a
   * subclass, or the subclass's cast fails at construction.
   */
  @NonNull
  public final AutoLoopBannerView pcViewPager;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  protected LayoutCloudPcInnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pcAd,
      RecyclerView pcArticle,
      View pcMoreGame,
      RecyclerView pcMoreGameList,
      AutoLoopBannerView pcViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pcAd = pcAd;
    this.pcArticle = pcArticle;
    this.pcMoreGame = pcMoreGame;
    this.pcMoreGameList = pcMoreGameList;
    this.pcViewPager = pcViewPager;
  }

  @NonNull
  public static LayoutCloudPcInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudPcInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null no parent is known, so attachToRoot has no effect.
    return ViewDataBinding.<LayoutCloudPcInnerBinding>inflateInternal(inflater, R.layout.layout_cloud_pc_inner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCloudPcInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudPcInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCloudPcInnerBinding>inflateInternal(inflater, R.layout.layout_cloud_pc_inner, null, false, component);
  }

  /**
   * Builds a binding over a view that is already inflated from this layout, using the default
   * component.
   */
  public static LayoutCloudPcInnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCloudPcInnerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCloudPcInnerBinding)bind(component, view, R.layout.layout_cloud_pc_inner);
  }
}
