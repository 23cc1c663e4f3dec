/*
 * Exposes four views of R.layout.item_game_storage_keyboard2 and one bindable click listener. The
 * listener lives in mClick: a subclass implements the abstract setClick, and getClick only reads
 * the field. getClick therefore returns whatever was last set, or null before any call. As in the
 * other item bindings, the default-component factories forward to deprecated overloads that call
 * ViewDataBinding with this layout id.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_game_storage_keyboard2: the views its users read and the variables click.
 */
public abstract class ItemGameStorageKeyboard2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvName;

  /**
   * Written only through the subclass's setClick; null means no listener is applied.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Only stores the views; mClick stays null until setClick runs.
   */
  protected ItemGameStorageKeyboard2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete,
      ImageView ivMore,
      LinearLayout llItem,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.llItem = llItem;
    this.tvName = tvName;
  }

  /**
   * Implementations must store the value in mClick, since getClick and the binding pass both read
   * that field.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ItemGameStorageKeyboard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameStorageKeyboard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGameStorageKeyboard2Binding>inflateInternal(inflater, R.layout.item_game_storage_keyboard2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameStorageKeyboard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameStorageKeyboard2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameStorageKeyboard2Binding>inflateInternal(inflater, R.layout.item_game_storage_keyboard2, null, false, component);
  }

  public static ItemGameStorageKeyboard2Binding bind(@NonNull View view) {
    // Binding by view uses the same default component as inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameStorageKeyboard2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameStorageKeyboard2Binding)bind(component, view, R.layout.item_game_storage_keyboard2);
  }
}
