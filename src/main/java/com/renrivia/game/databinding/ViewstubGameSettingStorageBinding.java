/*
 * Exposes the payStorageBtn and remainingStorage text views of the viewstub_game_setting_storage
 * layout, filled by the subclass constructor from the mapped views. The static inflate overloads
 * converge on inflateInternal with this layout id, and the shorter ones first insert
 * DataBindingUtil's default component. bind attaches to a view already inflated from the layout.
 * The binding assigns no content to either view, so callers set text and click handling directly.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.viewstub_game_setting_storage: the views its users read.
 */
public abstract class ViewstubGameSettingStorageBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, so it refers to the same view for the whole life of the
   * binding.
   */
  @NonNull
  public final TextView payStorageBtn;

  @NonNull
  public final TextView remainingStorage;

  protected ViewstubGameSettingStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView payStorageBtn,
      TextView remainingStorage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payStorageBtn = payStorageBtn;
    this.remainingStorage = remainingStorage;
  }

  @NonNull
  public static ViewstubGameSettingStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated root joins root; when root is non-null it provides
    // layout parameters either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewstubGameSettingStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewstubGameSettingStorageBinding>inflateInternal(inflater, R.layout.viewstub_game_setting_storage, root, attachToRoot, component);
  }

  @NonNull
  public static ViewstubGameSettingStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewstubGameSettingStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the caller attaches the returned root itself.
    return ViewDataBinding.<ViewstubGameSettingStorageBinding>inflateInternal(inflater, R.layout.viewstub_game_setting_storage, null, false, component);
  }

  public static ViewstubGameSettingStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewstubGameSettingStorageBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout; the result is cast to this class.
    return (ViewstubGameSettingStorageBinding)bind(component, view, R.layout.viewstub_game_setting_storage);
  }
}
