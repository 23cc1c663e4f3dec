/*
 * Typed holder for the user-info editing layout, exposing six views: one image view, four text
 * views and a name input. It declares no bindable variables, so callers inflate or bind it and
 * then work with the views directly. Each factory method ends in the library's inflateInternal or
 * bind with R.layout.activity_edit_userinfo.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public abstract class ActivityEditUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoIconMask;

  @NonNull
  public final TextView infoJump;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final TextView save;

  /**
   * Stores the views a concrete subclass supplies, in parameter order. A subclass must pass them
   * in exactly this order, because the adjacent TextView parameters would accept a swapped pair
   * without any error.
   */
  protected ActivityEditUserinfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView infoIcon, TextView infoIconMask, TextView infoJump,
      TextView infoTitle, EditText inputName, TextView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoIcon = infoIcon;
    this.infoIconMask = infoIconMask;
    this.infoJump = infoJump;
    this.infoTitle = infoTitle;
    this.inputName = inputName;
    this.save = save;
  }

  /**
   * Uses the default component; when attachToRoot is false, the parent only provides layout
   * params.
   */
  @NonNull
  public static ActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditUserinfoBinding>inflateInternal(inflater, R.layout.activity_edit_userinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with a caller-supplied component and no parent, so the root view comes
   * back unattached.
   */
  @Deprecated
  @NonNull
  public static ActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditUserinfoBinding>inflateInternal(inflater, R.layout.activity_edit_userinfo, null, false, component);
  }

  /**
   * Wraps an existing view inflated from R.layout.activity_edit_userinfo; the result is cast to
   * this type, so the view must come from that layout.
   */
  public static ActivityEditUserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditUserinfoBinding)bind(component, view, R.layout.activity_edit_userinfo);
  }
}
