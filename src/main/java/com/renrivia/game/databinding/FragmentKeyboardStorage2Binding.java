/*
 * Declares the typed binding for fragment_keyboard_storage2. Public final fields expose its
 * buttons, search field, tab strip, constraint Groups and four nested ListTipsBinding instances,
 * and one bindable variable, mClick, holds a click listener. Static inflate and bind factories
 * create the binding through ViewDataBinding; overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The listener is supplied through setClick, which each
 * concrete subclass must implement, and read back through getClick.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.renrivia.game.R;

public abstract class FragmentKeyboardStorage2Binding extends ViewDataBinding {
  public final MaterialCardView bgSearch;

  public final TextView btnComplete;

  public final MaterialButton btnCustomKeyboard;

  public final MaterialButton btnManager;

  public final MaterialButton btnSearch;

  public final TextView btnSearchAction;

  public final MaterialButton btnUpload;

  public final ConstraintLayout clTopMenu;

  public final EditText etSearch;

  /**
   * A ConstraintLayout Group applies visibility to every view it references at once, so showing or
   * hiding one of these groups toggles a set of views together.
   */
  public final Group groupAllMenu;

  public final Group groupSearch;

  public final Group groupUserMenu;

  public final ImageView ivClose;

  public final ImageView ivSearch;

  /**
   * Bindings of included sub-layouts rather than views; each gives typed access to the views
   * inside one included layout.
   */
  public final ListTipsBinding list1;

  public final ListTipsBinding list2;

  public final ListTipsBinding list3;

  public final ListTipsBinding list4;

  public final ImageView menuBackgroundImage;

  public final View menuBackgroundTint;

  public final View searchLine;

  public final CommonTabLayout tabLayout;

  public final TextView tvCancelSearch;

  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The included bindings list1 to list4 are passed in alongside the plain views and stored as
   * given.
   */
  protected FragmentKeyboardStorage2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView bgSearch, TextView btnComplete,
      MaterialButton btnCustomKeyboard, MaterialButton btnManager, MaterialButton btnSearch,
      TextView btnSearchAction, MaterialButton btnUpload, ConstraintLayout clTopMenu,
      EditText etSearch, Group groupAllMenu, Group groupSearch, Group groupUserMenu,
      ImageView ivClose, ImageView ivSearch, ListTipsBinding list1, ListTipsBinding list2,
      ListTipsBinding list3, ListTipsBinding list4, ImageView menuBackgroundImage,
      View menuBackgroundTint, View searchLine, CommonTabLayout tabLayout, TextView tvCancelSearch,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgSearch = bgSearch;
    this.btnComplete = btnComplete;
    this.btnCustomKeyboard = btnCustomKeyboard;
    this.btnManager = btnManager;
    this.btnSearch = btnSearch;
    this.btnSearchAction = btnSearchAction;
    this.btnUpload = btnUpload;
    this.clTopMenu = clTopMenu;
    this.etSearch = etSearch;
    this.groupAllMenu = groupAllMenu;
    this.groupSearch = groupSearch;
    this.groupUserMenu = groupUserMenu;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.list1 = list1;
    this.list2 = list2;
    this.list3 = list3;
    this.list4 = list4;
    this.menuBackgroundImage = menuBackgroundImage;
    this.menuBackgroundTint = menuBackgroundTint;
    this.searchLine = searchLine;
    this.tabLayout = tabLayout;
    this.tvCancelSearch = tvCancelSearch;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so each concrete binding decides how the listener is stored and applied to the
   * views; null is accepted.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  /**
   * Returns the listener last stored in mClick, or null if none was set.
   */
  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentKeyboardStorage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_keyboard_storage2 and returns its binding. With attachToRoot true the root
   * view is added to root; otherwise root only supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentKeyboardStorage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKeyboardStorage2Binding>inflateInternal(inflater, R.layout.fragment_keyboard_storage2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKeyboardStorage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the inflated root has no container layout parameters and is not attached
   * anywhere.
   */
  @Deprecated
  @NonNull
  public static FragmentKeyboardStorage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKeyboardStorage2Binding>inflateInternal(inflater, R.layout.fragment_keyboard_storage2, null, false, component);
  }

  public static FragmentKeyboardStorage2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout and casts the result to this abstract type.
   */
  @Deprecated
  public static FragmentKeyboardStorage2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentKeyboardStorage2Binding)bind(component, view, R.layout.fragment_keyboard_storage2);
  }
}
