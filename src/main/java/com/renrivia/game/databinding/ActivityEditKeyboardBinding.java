/*
 * Declares the typed view holder for the keyboard-editing layout. Each public final field is a
 * view or nested binding found in that layout, and three bindable fields hold the click, key-click
 * and checked-change handlers that a subclass attaches to those views. Callers get an instance
 * through the static inflate or bind methods, all of which end in the library's inflateInternal or
 * bind with R.layout.activity_edit_keyboard. They then assign listeners through the abstract
 * setters; the getters only read back the last stored value. The two nested bindings expose the
 * included mouse and rocker item layouts as their own binding objects.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;
import com.renrivia.game.ui.game.keyboard.view.EditKeyboardConfigLayout;
import com.renrivia.game.ui.view.VirtualKeyboard;

public abstract class ActivityEditKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final TextView addEye;

  @NonNull
  public final TextView addHotKey;

  @NonNull
  public final TextView addHotKeyCancel;

  @NonNull
  public final LinearLayout addHotKeyLayout;

  @NonNull
  public final TextView addHotKeyName;

  @NonNull
  public final TextView addHotKeySave;

  @NonNull
  public final CheckBox addKey;

  @NonNull
  public final CheckBox addMouse;

  @NonNull
  public final TextView addRestore;

  @NonNull
  public final CheckBox addRocker;

  @NonNull
  public final TextView addTips;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final ItemAddKeyMouseBinding itemAddKeyMouse;

  @NonNull
  public final ItemAddKeyRockerBinding itemAddKeyRocker;

  @NonNull
  public final VirtualKeyboard keyboard;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final EditKeyboardConfigLayout root;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView saveOther;

  @NonNull
  public final LinearLayout virtualKeyboard;

  /**
   * The subclass setters write these three fields and the getters read them without side effects.
   * Assign them only through the setters, because only the setters schedule a rebind.
   */
  @Bindable
  protected View.OnClickListener mClick;

  @Bindable
  protected View.OnClickListener mKeyClick;

  @Bindable
  protected CompoundButton.OnCheckedChangeListener mCheck;

  /**
   * Only stores the views that the subclass pulls out of its mapped binding array.
   * _localFieldCount tells the base class how many observable local fields to track, so it must
   * match the cases the subclass handles in onFieldChange.
   */
  protected ActivityEditKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addEye, TextView addHotKey, TextView addHotKeyCancel,
      LinearLayout addHotKeyLayout, TextView addHotKeyName, TextView addHotKeySave,
      CheckBox addKey, CheckBox addMouse, TextView addRestore, CheckBox addRocker, TextView addTips,
      TextView cancel, LinearLayout deleteLayout, ItemAddKeyMouseBinding itemAddKeyMouse,
      ItemAddKeyRockerBinding itemAddKeyRocker, VirtualKeyboard keyboard,
      LinearLayout optionLayout, EditKeyboardConfigLayout root, TextView save, TextView saveOther,
      LinearLayout virtualKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEye = addEye;
    this.addHotKey = addHotKey;
    this.addHotKeyCancel = addHotKeyCancel;
    this.addHotKeyLayout = addHotKeyLayout;
    this.addHotKeyName = addHotKeyName;
    this.addHotKeySave = addHotKeySave;
    this.addKey = addKey;
    this.addMouse = addMouse;
    this.addRestore = addRestore;
    this.addRocker = addRocker;
    this.addTips = addTips;
    this.cancel = cancel;
    this.deleteLayout = deleteLayout;
    this.itemAddKeyMouse = itemAddKeyMouse;
    this.itemAddKeyRocker = itemAddKeyRocker;
    this.keyboard = keyboard;
    this.optionLayout = optionLayout;
    this.root = root;
    this.save = save;
    this.saveOther = saveOther;
    this.virtualKeyboard = virtualKeyboard;
  }

  /**
   * Abstract so the concrete subclass can mark its dirty bit and request a rebind; passing null
   * makes the next binding pass remove the listener from its views.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public abstract void setKeyClick(@Nullable View.OnClickListener keyClick);

  @Nullable
  public View.OnClickListener getKeyClick() {
    return mKeyClick;
  }

  public abstract void setCheck(
      @Nullable CompoundButton.OnCheckedChangeListener check);

  @Nullable
  public CompoundButton.OnCheckedChangeListener getCheck() {
    return mCheck;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, the parent only supplies
   * layout params and the root view is not added to it.
   */
  @NonNull
  public static ActivityEditKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller pass its own binding component; the parent-taking
   * inflate overloads funnel into this one.
   */
  @Deprecated
  @NonNull
  public static ActivityEditKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditKeyboardBinding>inflateInternal(inflater, R.layout.activity_edit_keyboard, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is unattached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityEditKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditKeyboardBinding>inflateInternal(inflater, R.layout.activity_edit_keyboard, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one. The view must come from
   * R.layout.activity_edit_keyboard, because the result is cast to this binding type.
   */
  public static ActivityEditKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditKeyboardBinding)bind(component, view, R.layout.activity_edit_keyboard);
  }
}
