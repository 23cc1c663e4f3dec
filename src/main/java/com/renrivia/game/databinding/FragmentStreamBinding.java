/*
 * Abstract binding for the stream layout. It exposes twenty views as public final fields,
 * alphabetized by field name, and offers static inflate and bind entry points tied to
 * R.layout.fragment_stream. A concrete subclass locates the views, casts them and passes them in
 * constructor order. Callers then reach views through these fields without repeated findViewById
 * lookups. The field set is fixed once the constructor runs.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;
import com.renrivia.game.ui.floatball.InputDeviceView;

/**
 * Binding for R.layout.fragment_stream: the views its users read.
 */
public abstract class FragmentStreamBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout correctionWindow;

  /**
   * Both cursor and surfaceView are SurfaceView instances, so a swap in argument order would still
   * compile and run. Only the slot mapping in the subclass keeps them apart.
   */
  @NonNull
  public final SurfaceView cursor;

  @NonNull
  public final TextView delay;

  @NonNull
  public final FrameLayout delayLossLayout;

  @NonNull
  public final View delayLossLayoutBg;

  @NonNull
  public final FrameLayout fgShadow;

  /**
   * Typed as the app's own InputDeviceView, so the layout must declare that view with this class
   * for the subclass's cast to succeed.
   */
  @NonNull
  public final InputDeviceView inputDeviceView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final View loading;

  @NonNull
  public final TextView loss;

  @NonNull
  public final View mouseMove;

  @NonNull
  public final FrameLayout mouseMoveLayout;

  @NonNull
  public final View ring;

  @NonNull
  public final View scaleRecover;

  /**
   * A FrameLayout inside the tree, not the inflated root. The subclass keeps the actual root, a
   * LinearLayout, in a private field.
   */
  @NonNull
  public final FrameLayout streamRoot;

  @NonNull
  public final FrameLayout streamSurfaceLayout;

  @NonNull
  public final FrameLayout streamWarringLayout;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final FrameLayout touchMoveLayout;

  @NonNull
  public final TextView touchMoveTips;

  /**
   * Many parameters share a type (eight FrameLayouts, five plain Views, three TextViews). The
   * compiler cannot catch a misordered call, so callers must follow the field order exactly. The
   * shown subclass passes 0 for _localFieldCount, so no observable fields are tracked.
   */
  protected FragmentStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout correctionWindow,
      SurfaceView cursor,
      TextView delay,
      FrameLayout delayLossLayout,
      View delayLossLayoutBg,
      FrameLayout fgShadow,
      InputDeviceView inputDeviceView,
      ImageView ivLoading,
      View loading,
      TextView loss,
      View mouseMove,
      FrameLayout mouseMoveLayout,
      View ring,
      View scaleRecover,
      FrameLayout streamRoot,
      FrameLayout streamSurfaceLayout,
      FrameLayout streamWarringLayout,
      SurfaceView surfaceView,
      FrameLayout touchMoveLayout,
      TextView touchMoveTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.correctionWindow = correctionWindow;
    this.cursor = cursor;
    this.delay = delay;
    this.delayLossLayout = delayLossLayout;
    this.delayLossLayoutBg = delayLossLayoutBg;
    this.fgShadow = fgShadow;
    this.inputDeviceView = inputDeviceView;
    this.ivLoading = ivLoading;
    this.loading = loading;
    this.loss = loss;
    this.mouseMove = mouseMove;
    this.mouseMoveLayout = mouseMoveLayout;
    this.ring = ring;
    this.scaleRecover = scaleRecover;
    this.streamRoot = streamRoot;
    this.streamSurfaceLayout = streamSurfaceLayout;
    this.streamWarringLayout = streamWarringLayout;
    this.surfaceView = surfaceView;
    this.touchMoveLayout = touchMoveLayout;
    this.touchMoveTips = touchMoveTips;
  }

  @NonNull
  public static FragmentStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, the same path every non-deprecated
    // overload takes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_stream against root, attaching only when
    // attachToRoot is true, and returns the binding created for that tree.
    return ViewDataBinding.<FragmentStreamBinding>inflateInternal(inflater, R.layout.fragment_stream, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return ViewDataBinding.<FragmentStreamBinding>inflateInternal(inflater, R.layout.fragment_stream, null, false, component);
  }

  public static FragmentStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStreamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from R.layout.fragment_stream, because the layout
    // id selects the binding class.
    return (FragmentStreamBinding)bind(component, view, R.layout.fragment_stream);
  }
}
