/*
 * Gives callers typed access to R.layout.activity_tips_key: a TextView button, a FrameLayout root,
 * a shadow view, six tips views and the bindable variable click, a View.OnClickListener. The
 * subclass attaches the listener to both button and root when it rebinds. Instances come from the
 * inflate overloads or from bind. Either way, ViewDataBinding constructs the concrete subclass
 * registered for the layout id.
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
 * Binding for R.layout.activity_tips_key: the views its users read and the variables click.
 */
public abstract class ActivityTipsKeyBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  /**
   * Distinct from getRoot(), which returns the outer LinearLayout; this is an inner FrameLayout
   * that receives the click listener.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View shadow;

  @NonNull
  public final View tips1;

  @NonNull
  public final View tips2;

  @NonNull
  public final View tips3;

  @NonNull
  public final View tips4;

  @NonNull
  public final View tips5;

  @NonNull
  public final View tips6;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Subclasses pass the nine views already located by mapping.
   */
  protected ActivityTipsKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button,
      FrameLayout root,
      View shadow,
      View tips1,
      View tips2,
      View tips3,
      View tips4,
      View tips5,
      View tips6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.root = root;
    this.shadow = shadow;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tips4 = tips4;
    this.tips5 = tips5;
    this.tips6 = tips6;
  }

  /**
   * Implementations store the listener and request a rebind, which moves it onto button and root.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns null until a listener has been set.
    return mClick;
  }

  @NonNull
  public static ActivityTipsKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root lends layout parameters and is attached to only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTipsKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id determines which concrete binding is built.
    return ViewDataBinding.<ActivityTipsKeyBinding>inflateInternal(inflater, R.layout.activity_tips_key, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTipsKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTipsKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTipsKeyBinding>inflateInternal(inflater, R.layout.activity_tips_key, null, false, component);
  }

  public static ActivityTipsKeyBinding bind(@NonNull View view) {
    // Expects the top view of an inflated activity_tips_key.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTipsKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id maps to this type's subclass.
    return (ActivityTipsKeyBinding)bind(component, view, R.layout.activity_tips_key);
  }
}
