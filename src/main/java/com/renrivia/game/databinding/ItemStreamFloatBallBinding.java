/*
 * Abstract binding for item_stream_float_ball exposing nine views and one bindable variable,
 * click. Callers get an instance through inflate or bind, then call setClick. The subclass keeps
 * the listener in mClick and wires it to several of the views during a binding pass. Overloads
 * without a component substitute DataBindingUtil's default and pass
 * R.layout.item_stream_float_ball to inflateInternal.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_stream_float_ball: the views its users read and the variables click.
 */
public abstract class ItemStreamFloatBallBinding extends ViewDataBinding {
  @NonNull
  public final View ball;

  @NonNull
  public final FrameLayout ballRoot;

  @NonNull
  public final View exit;

  @NonNull
  public final CheckBox gamepad;

  @NonNull
  public final CheckBox keyboard;

  @NonNull
  public final View less;

  @NonNull
  public final View more;

  @NonNull
  public final CheckBox settings;

  @NonNull
  public final FrameLayout settingsLayout;

  /**
   * Set through setClick and returned as-is by getClick; it is null until a listener is given.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Receives the nine views already found in the inflated layout, in a fixed order the subclass
   * must match, and stores them as final fields.
   */
  protected ItemStreamFloatBallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ball,
      FrameLayout ballRoot,
      View exit,
      CheckBox gamepad,
      CheckBox keyboard,
      View less,
      View more,
      CheckBox settings,
      FrameLayout settingsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ball = ball;
    this.ballRoot = ballRoot;
    this.exit = exit;
    this.gamepad = gamepad;
    this.keyboard = keyboard;
    this.less = less;
    this.more = more;
    this.settings = settings;
    this.settingsLayout = settingsLayout;
  }

  /**
   * ItemStreamFloatBallBindingImpl stores the listener, marks its dirty bit and schedules a rebind
   * rather than attaching it at once.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ItemStreamFloatBallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStreamFloatBallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStreamFloatBallBinding>inflateInternal(inflater, R.layout.item_stream_float_ball, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStreamFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStreamFloatBallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller adds the root to a container.
    return ViewDataBinding.<ItemStreamFloatBallBinding>inflateInternal(inflater, R.layout.item_stream_float_ball, null, false, component);
  }

  public static ItemStreamFloatBallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStreamFloatBallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from item_stream_float_ball.
    return (ItemStreamFloatBallBinding)bind(component, view, R.layout.item_stream_float_ball);
  }
}
