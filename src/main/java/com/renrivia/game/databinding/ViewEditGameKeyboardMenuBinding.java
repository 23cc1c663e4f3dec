/*
 * Typed handle on the view_edit_game_keyboard_menu layout, exposing eighteen of its views: three
 * ImageViews, four LinearLayouts, two SeekBars, three ShapeTextViews, one EditText and five
 * TextViews. This class pushes no values into them. Callers inflate the layout or bind an existing
 * view, and the concrete subclass passes the located views to the protected constructor, which
 * only stores them in alphabetical field order.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;
import com.renrivia.game.ui.view.ShapeTextView;

public abstract class ViewEditGameKeyboardMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView faq;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivExpandCollapse;

  /**
   * Unlike the other fields, this view has no entry in the subclass's id table; it is found
   * through mapping slot 2.
   */
  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final LinearLayout llOperateButton;

  @NonNull
  public final LinearLayout llSizeOpacity;

  @NonNull
  public final LinearLayout mainView;

  /**
   * seekBarAlpha comes from slot 16 and seekBarKeySize from slot 13; the two share a type, so only
   * the constructor order keeps them apart.
   */
  @NonNull
  public final SeekBar seekBarAlpha;

  @NonNull
  public final SeekBar seekBarKeySize;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final EditText tvEditName;

  @NonNull
  public final TextView tvKeyAlpha;

  @NonNull
  public final TextView tvKeyAlphaNum;

  @NonNull
  public final TextView tvKeySize;

  @NonNull
  public final TextView tvKeySizeNum;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final ShapeTextView tvVisibleKeyboard;

  @NonNull
  public final TextView tvXboxMode;

  /**
   * Eighteen view parameters in the same order as the fields; the subclass must pass its slots in
   * this exact order, for example slot 6 first for faq and slot 4 last for tvXboxMode.
   */
  protected ViewEditGameKeyboardMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView faq, ImageView ivDelete, ImageView ivExpandCollapse,
      LinearLayout llOperate, LinearLayout llOperateButton, LinearLayout llSizeOpacity,
      LinearLayout mainView, SeekBar seekBarAlpha, SeekBar seekBarKeySize, ShapeTextView tvCancel,
      EditText tvEditName, TextView tvKeyAlpha, TextView tvKeyAlphaNum, TextView tvKeySize,
      TextView tvKeySizeNum, ShapeTextView tvSave, ShapeTextView tvVisibleKeyboard,
      TextView tvXboxMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faq = faq;
    this.ivDelete = ivDelete;
    this.ivExpandCollapse = ivExpandCollapse;
    this.llOperate = llOperate;
    this.llOperateButton = llOperateButton;
    this.llSizeOpacity = llSizeOpacity;
    this.mainView = mainView;
    this.seekBarAlpha = seekBarAlpha;
    this.seekBarKeySize = seekBarKeySize;
    this.tvCancel = tvCancel;
    this.tvEditName = tvEditName;
    this.tvKeyAlpha = tvKeyAlpha;
    this.tvKeyAlphaNum = tvKeyAlphaNum;
    this.tvKeySize = tvKeySize;
    this.tvKeySizeNum = tvKeySizeNum;
    this.tvSave = tvSave;
    this.tvVisibleKeyboard = tvVisibleKeyboard;
    this.tvXboxMode = tvXboxMode;
  }

  @NonNull
  public static ViewEditGameKeyboardMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload takes the component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditGameKeyboardMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEditGameKeyboardMenuBinding>inflateInternal(inflater, R.layout.view_edit_game_keyboard_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEditGameKeyboardMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditGameKeyboardMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout parameters until the caller
    // attaches it.
    return ViewDataBinding.<ViewEditGameKeyboardMenuBinding>inflateInternal(inflater, R.layout.view_edit_game_keyboard_menu, null, false, component);
  }

  public static ViewEditGameKeyboardMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEditGameKeyboardMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result; view must come from view_edit_game_keyboard_menu for the layout
    // id to select this binding.
    return (ViewEditGameKeyboardMenuBinding)bind(component, view, R.layout.view_edit_game_keyboard_menu);
  }
}
