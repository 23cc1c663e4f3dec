/*
 * Holds typed references to the activity_game layout, which combines a web view, a draggable
 * stream root, floating-ball, mouse and keyboard overlay views, and welfare and recommendation
 * widgets. It also holds one bindable click listener. setClick is left abstract for the concrete
 * binding, which stores it in mClick; getClick reads that field back. The static factories inflate
 * the layout or attach to an existing view of it. The short overloads add DataBindingUtil's
 * default component and call the deprecated ones, which end in ViewDataBinding.inflateInternal or
 * bind with this layout id.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;
import com.renrivia.game.ui.floatball.FloatMouseKeyboardView;
import com.renrivia.game.ui.floatball.FloatingBallView;
import com.renrivia.game.ui.floatball.VirtualKeyboardFloatView;
import com.renrivia.game.ui.view.DraggableViewGroup;
import com.renrivia.game.ui.view.vmouse.VirtualMouseView;

/**
 * Binding for R.layout.activity_game: the views its users read and the variables click.
 */
public abstract class ActivityGameBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUse;

  @NonNull
  public final FloatingBallView floatBall;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView icIcon;

  /**
   * A plain View, so callers can only attach listeners or toggle visibility without a cast.
   */
  @NonNull
  public final View icWelfareFloatBallClose;

  @NonNull
  public final ImageView ivWelfareFloatBall;

  @NonNull
  public final LinearLayout llRecommendPlan;

  /**
   * The layout's WebView, exposed directly so callers can load content into it.
   */
  @NonNull
  public final WebView maskView;

  /**
   * The custom overlay types here come from the app's floatball and view packages; the binding
   * only holds references and does not set them up.
   */
  @NonNull
  public final FloatMouseKeyboardView mouseKeyboardView;

  @NonNull
  public final VirtualMouseView mouseView;

  /**
   * A DraggableViewGroup, so the stream area is a custom container rather than a standard layout.
   */
  @NonNull
  public final DraggableViewGroup streamRoot;

  @NonNull
  public final VirtualKeyboardFloatView virtualKeyboardFloatView;

  @NonNull
  public final FrameLayout welfareFloatBall;

  /**
   * The one variable of this layout; it is protected so only the concrete binding writes it,
   * through setClick.
   */
  @Bindable
  protected View.OnClickListener mClick;

  protected ActivityGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUse,
      FloatingBallView floatBall,
      FrameLayout fragmentContent,
      ImageView icClose,
      ImageView icIcon,
      View icWelfareFloatBallClose,
      ImageView ivWelfareFloatBall,
      LinearLayout llRecommendPlan,
      WebView maskView,
      FloatMouseKeyboardView mouseKeyboardView,
      VirtualMouseView mouseView,
      DraggableViewGroup streamRoot,
      VirtualKeyboardFloatView virtualKeyboardFloatView,
      FrameLayout welfareFloatBall) {
    // The super call comes first; the fourteen view fields are then assigned in parameter order,
    // with mClick left null until setClick runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUse = btnUse;
    this.floatBall = floatBall;
    this.fragmentContent = fragmentContent;
    this.icClose = icClose;
    this.icIcon = icIcon;
    this.icWelfareFloatBallClose = icWelfareFloatBallClose;
    this.ivWelfareFloatBall = ivWelfareFloatBall;
    this.llRecommendPlan = llRecommendPlan;
    this.maskView = maskView;
    this.mouseKeyboardView = mouseKeyboardView;
    this.mouseView = mouseView;
    this.streamRoot = streamRoot;
    this.virtualKeyboardFloatView = virtualKeyboardFloatView;
    this.welfareFloatBall = welfareFloatBall;
  }

  /**
   * Implemented by the concrete binding, which is expected to store the listener and schedule a
   * rebind so the layout's views use it.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns null until setClick has been called with a listener.
    return mClick;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root and attach flag pass through unchanged, so attachToRoot true adds the inflated tree to
    // root.
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: equivalent to inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root is forced to null and attachToRoot to false.
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, null, false, component);
  }

  public static ActivityGameBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding from the base bind to this layout's type.
    return (ActivityGameBinding)bind(component, view, R.layout.activity_game);
  }
}
