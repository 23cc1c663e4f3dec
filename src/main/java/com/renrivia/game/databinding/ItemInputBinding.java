/*
 * Gives typed access to the item_input layout: eighteen non-null view references, one bindable
 * click listener, and static methods that either inflate the layout or attach to a root that is
 * already inflated. Every factory ends in ViewDataBinding, and the short overloads fill in
 * DataBindingUtil's default component. Callers read the views directly and pass one
 * OnClickListener to setClick. The implementing class then attaches that listener to the clickable
 * views when its pending rebind runs.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;
import com.renrivia.game.ui.view.TEditText;
import com.renrivia.game.ui.view.keyboard.core.CusVirtualKeyboardGroup;

/**
 * Binding for R.layout.item_input: the views its users read and the variables click.
 */
public abstract class ItemInputBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it can be read without a null
   * check for the whole life of the binding.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnSymbol;

  @NonNull
  public final TextView btnSystemKeyboard;

  @NonNull
  public final TextView btnVirtualKeyboard;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TEditText edit;

  @NonNull
  public final View hide;

  @NonNull
  public final LinearLayout llVirType;

  @NonNull
  public final ImageView menuBackgroundImage;

  @NonNull
  public final FrameLayout mergedKeyboardPanel;

  @NonNull
  public final TextView selectedMode;

  @NonNull
  public final FrameLayout systemKbdBar;

  @NonNull
  public final CusVirtualKeyboardGroup virtualAction;

  @NonNull
  public final CusVirtualKeyboardGroup virtualAll;

  @NonNull
  public final FrameLayout virtualContainer;

  @NonNull
  public final FrameLayout virtualRoot;

  @NonNull
  public final CusVirtualKeyboardGroup virtualSymbol;

  /**
   * Holds the listener last passed to setClick. getClick returns it, and the rebind pass reads it
   * to choose what the views get; null leaves the views with no click listener.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The views arrive in a fixed order that the subclass must keep; swapping two arguments of the
   * same type would still compile but would store the wrong view. The observed-field count goes
   * straight to ViewDataBinding.
   */
  protected ItemInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAction,
      TextView btnAll,
      TextView btnSymbol,
      TextView btnSystemKeyboard,
      TextView btnVirtualKeyboard,
      FrameLayout contentLayout,
      TEditText edit,
      View hide,
      LinearLayout llVirType,
      ImageView menuBackgroundImage,
      FrameLayout mergedKeyboardPanel,
      TextView selectedMode,
      FrameLayout systemKbdBar,
      CusVirtualKeyboardGroup virtualAction,
      CusVirtualKeyboardGroup virtualAll,
      FrameLayout virtualContainer,
      FrameLayout virtualRoot,
      CusVirtualKeyboardGroup virtualSymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnAll = btnAll;
    this.btnSymbol = btnSymbol;
    this.btnSystemKeyboard = btnSystemKeyboard;
    this.btnVirtualKeyboard = btnVirtualKeyboard;
    this.contentLayout = contentLayout;
    this.edit = edit;
    this.hide = hide;
    this.llVirType = llVirType;
    this.menuBackgroundImage = menuBackgroundImage;
    this.mergedKeyboardPanel = mergedKeyboardPanel;
    this.selectedMode = selectedMode;
    this.systemKbdBar = systemKbdBar;
    this.virtualAction = virtualAction;
    this.virtualAll = virtualAll;
    this.virtualContainer = virtualContainer;
    this.virtualRoot = virtualRoot;
    this.virtualSymbol = virtualSymbol;
  }

  /**
   * Implementations store the listener, mark it dirty and schedule a rebind. The views change only
   * when that rebind runs, not during this call.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ItemInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated root is added to root at once. If it is false, root
    // only supplies layout parameters and the caller adds the view itself.
    return ViewDataBinding.<ItemInputBinding>inflateInternal(inflater, R.layout.item_input, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the layout_ attributes on the root element of item_input have
    // nothing to resolve against and are dropped at inflation.
    return ViewDataBinding.<ItemInputBinding>inflateInternal(inflater, R.layout.item_input, null, false, component);
  }

  public static ItemInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_input layout. The generic binding found for
    // that layout id is cast to this type.
    return (ItemInputBinding)bind(component, view, R.layout.item_input);
  }
}
