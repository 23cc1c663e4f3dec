/*
 * Gives callers typed access to R.layout.activity_test: the TextView goodsId and the bindable
 * variable click, a BasePresenter. The subclass implements setClick, which stores the presenter
 * and requests a rebind; getClick only reads the stored field. Instances come from the inflate
 * overloads or from bind, all of which resolve to the concrete subclass through ViewDataBinding
 * and the layout id.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;
import com.renrivia.game.comm.BasePresenter;

/**
 * Binding for R.layout.activity_test: the views its users read and the variables click.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView goodsId;

  @Bindable
  protected BasePresenter mClick;

  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goodsId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsId = goodsId;
  }

  /**
   * Implementations must store the presenter in mClick and request a rebind, so the layout's click
   * wiring follows the new value.
   */
  public abstract void setClick(@Nullable BasePresenter click);

  @Nullable
  public BasePresenter getClick() {
    // Returns null until setClick has been called with a presenter.
    return mClick;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root, if given, supplies layout parameters and is attached to
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding ViewDataBinding builds.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    // Expects the top view of an inflated activity_test.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id maps to this type's subclass.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
