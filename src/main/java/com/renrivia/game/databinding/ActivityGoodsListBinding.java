/*
 * Abstract binding for activity_goods_list that exposes seven views as final public fields, each
 * set once in the constructor: two plain Views, the RecyclerView, the SmartRefreshLayout, the
 * RadioGroup, the title TextView and one RadioButton. The static inflate and bind factories all
 * end in ViewDataBinding.inflateInternal or bind with this layout's id. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). Since the layout declares no variables,
 * callers work only with these fields.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivia.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_goods_list: the views its users read.
 */
public abstract class ActivityGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final View goodsBack;

  @NonNull
  public final RecyclerView goodsRec;

  @NonNull
  public final SmartRefreshLayout goodsRefresh;

  @NonNull
  public final View goodsRightAction;

  @NonNull
  public final RadioGroup goodsTab;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final RadioButton rbDataDisk;

  /**
   * _localFieldCount is the number of observed fields. The subclass in this document passes 0
   * because nothing here is observed.
   */
  protected ActivityGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View goodsBack,
      RecyclerView goodsRec,
      SmartRefreshLayout goodsRefresh,
      View goodsRightAction,
      RadioGroup goodsTab,
      TextView goodsTitle,
      RadioButton rbDataDisk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsBack = goodsBack;
    this.goodsRec = goodsRec;
    this.goodsRefresh = goodsRefresh;
    this.goodsRightAction = goodsRightAction;
    this.goodsTab = goodsTab;
    this.goodsTitle = goodsTitle;
    this.rbDataDisk = rbDataDisk;
  }

  @NonNull
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers need no DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_goods_list and returns the binding the library
    // maps to that id. The type argument only fixes the static return type.
    return ViewDataBinding.<ActivityGoodsListBinding>inflateInternal(inflater, R.layout.activity_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but the view has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and no parent
    // layout params are applied to it.
    return ViewDataBinding.<ActivityGoodsListBinding>inflateInternal(inflater, R.layout.activity_goods_list, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_goods_list, because the layout id
   * chooses the binding class.
   */
  public static ActivityGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's layout maps to this binding type.
    return (ActivityGoodsListBinding)bind(component, view, R.layout.activity_goods_list);
  }
}
