/*
 * Gives typed access to the item_keyboard_plan layout through seven non-null views: a background
 * view, two text buttons, two images, an item row and a name label. There are no variables, so any
 * content or listener on these views has to be set through the fields. The static methods inflate
 * the layout or bind a root that is already inflated. The overloads without a component use
 * DataBindingUtil's default one.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_keyboard_plan: the views its users read.
 */
public abstract class ItemKeyboardPlanBinding extends ViewDataBinding {
  /**
   * Each field is final and set once by the constructor, so it can be read without a null check
   * for the whole life of the binding.
   */
  @NonNull
  public final View bgUse;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvName;

  /**
   * The views arrive in a fixed order that the subclass must keep. Swapping the two TextViews or
   * the two ImageViews would still compile but would store the wrong view.
   */
  protected ItemKeyboardPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgUse,
      TextView btnLeft,
      TextView btnRight,
      ImageView ivPin,
      ImageView ivTag,
      LinearLayout llItem,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgUse = bgUse;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivPin = ivPin;
    this.ivTag = ivTag;
    this.llItem = llItem;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemKeyboardPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKeyboardPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated root is added to root during inflation. If it is
    // false, the caller adds it.
    return ViewDataBinding.<ItemKeyboardPlanBinding>inflateInternal(inflater, R.layout.item_keyboard_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemKeyboardPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKeyboardPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the layout_ attributes on the root element are dropped at inflation.
    return ViewDataBinding.<ItemKeyboardPlanBinding>inflateInternal(inflater, R.layout.item_keyboard_plan, null, false, component);
  }

  public static ItemKeyboardPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKeyboardPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_keyboard_plan layout. The generic result is
    // cast to this type.
    return (ItemKeyboardPlanBinding)bind(component, view, R.layout.item_keyboard_plan);
  }
}
