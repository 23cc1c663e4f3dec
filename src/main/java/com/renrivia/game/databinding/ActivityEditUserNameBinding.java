/*
 * Typed holder for the four views of the user-name editing layout: two image views, a confirm text
 * view and the text input. It declares no bindable variables, so callers use it only to reach
 * those views. Instances come from the static inflate or bind methods, all of which end in the
 * library's inflateInternal or bind with R.layout.activity_edit_user_name.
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

public abstract class ActivityEditUserNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editClear;

  @NonNull
  public final ImageView editClose;

  @NonNull
  public final TextView editConfirm;

  @NonNull
  public final EditText editInput;

  /**
   * Only stores the views that a subclass extracts from its mapped array; the local field count
   * tells the base class how many observable fields it tracks.
   */
  protected ActivityEditUserNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView editClear, ImageView editClose, TextView editConfirm,
      EditText editInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editClear = editClear;
    this.editClose = editClose;
    this.editConfirm = editConfirm;
    this.editInput = editInput;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, the parent only supplies
   * layout params.
   */
  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditUserNameBinding>inflateInternal(inflater, R.layout.activity_edit_user_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with a caller-supplied component and no parent, so the root view comes
   * back unattached.
   */
  @Deprecated
  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditUserNameBinding>inflateInternal(inflater, R.layout.activity_edit_user_name, null, false, component);
  }

  /**
   * Binds a view already inflated from R.layout.activity_edit_user_name; the result is cast to
   * this type, so the view must come from that layout.
   */
  public static ActivityEditUserNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditUserNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditUserNameBinding)bind(component, view, R.layout.activity_edit_user_name);
  }
}
