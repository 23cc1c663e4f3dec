/*
 * Exposes four views of popup_stream_keyboard_commend and a bindable click listener, plus static
 * ways to inflate the layout or bind an existing tree of it. The subclass the library creates
 * passes the views to the protected constructor and implements setClick, which stores into mClick.
 * getClick reads that field back.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.popup_stream_keyboard_commend: the views its users read and the variables click.
 */
public abstract class PopupStreamKeyboardCommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView describe;

  @NonNull
  public final FrameLayout preview;

  @NonNull
  public final TextView title;

  /**
   * This is typed as View, so any view type at this id can carry the click listener.
   */
  @NonNull
  public final View use;

  /**
   * The subclass's setClick stores the listener here. There, null removes the listener from the
   * bound views.
   */
  @Bindable
  protected View.OnClickListener mClick;

  protected PopupStreamKeyboardCommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView describe,
      FrameLayout preview,
      TextView title,
      View use) {
    super(_bindingComponent, _root, _localFieldCount);
    this.describe = describe;
    this.preview = preview;
    this.title = title;
    this.use = use;
  }

  /**
   * Implementations must also schedule a rebind, since the listener reaches the views only in the
   * next binding pass.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static PopupStreamKeyboardCommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupStreamKeyboardCommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot behave as in LayoutInflater, and the layout id selects the binding
    // class.
    return ViewDataBinding.<PopupStreamKeyboardCommendBinding>inflateInternal(inflater, R.layout.popup_stream_keyboard_commend, root, attachToRoot, component);
  }

  @NonNull
  public static PopupStreamKeyboardCommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupStreamKeyboardCommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates the layout detached, with no parent.
    return ViewDataBinding.<PopupStreamKeyboardCommendBinding>inflateInternal(inflater, R.layout.popup_stream_keyboard_commend, null, false, component);
  }

  public static PopupStreamKeyboardCommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupStreamKeyboardCommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of this layout.
    return (PopupStreamKeyboardCommendBinding)bind(component, view, R.layout.popup_stream_keyboard_commend);
  }
}
