/*
 * Declares the views of the activity_preview_keyboard layout as public fields, together with one
 * bindable click listener and static factories that inflate the layout or bind to a view already
 * built from it. Subclasses supply the views and implement setClick, which records the listener in
 * mClick and applies it to the layout; getClick only reads that field back. Factory overloads
 * without a component fetch the default one from DataBindingUtil and forward to the deprecated
 * versions that name the layout resource.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public abstract class ActivityPreviewKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CheckBox collect;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView menuBackgroundImage;

  @NonNull
  public final View menuBackgroundTint;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final CheckBox use;

  /**
   * Null until setClick runs; marked bindable so the runtime can notify observers when it changes.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Twelve views arrive already resolved by the subclass, in the same order as the fields; the
   * count of observable local fields is passed through to the base class.
   */
  protected ActivityPreviewKeyboardBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView author, @NonNull ImageView close,
      @NonNull CheckBox collect, @NonNull TextView delete, @NonNull TextView edit,
      @NonNull ImageView menuBackgroundImage, @NonNull View menuBackgroundTint,
      @NonNull RelativeLayout root, @NonNull TextView title, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvUpload, @NonNull CheckBox use) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.close = close;
    this.collect = collect;
    this.delete = delete;
    this.edit = edit;
    this.menuBackgroundImage = menuBackgroundImage;
    this.menuBackgroundTint = menuBackgroundTint;
    this.root = root;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvUpload = tvUpload;
    this.use = use;
  }

  /**
   * The implementing class also marks itself dirty and schedules a rebind here, which a plain
   * write to mClick would not do.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  /**
   * Returns the last listener given to setClick, or null if none was set.
   */
  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPreviewKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewKeyboardBinding>inflateInternal(inflater, R.layout.activity_preview_keyboard, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewKeyboardBinding>inflateInternal(inflater, R.layout.activity_preview_keyboard, null, false, component);
  }

  @NonNull
  public static ActivityPreviewKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewKeyboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library result; the view must come from activity_preview_keyboard.
    return (ActivityPreviewKeyboardBinding)bind(component, view, R.layout.activity_preview_keyboard);
  }
}
