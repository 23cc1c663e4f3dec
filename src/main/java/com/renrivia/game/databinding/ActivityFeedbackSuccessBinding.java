/*
 * Holds typed references to the activity_feedback_success layout: a close view and a frame
 * container. The static factories either inflate that layout or attach to a view already inflated
 * from it. The short overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones, which end in ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.activity_feedback_success: the views its users read.
 */
public abstract class ActivityFeedbackSuccessBinding extends ViewDataBinding {
  @NonNull
  public final View feedSuccessClose;

  @NonNull
  public final FrameLayout feedSuccessContainer;

  protected ActivityFeedbackSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View feedSuccessClose,
      FrameLayout feedSuccessContainer) {
    // The super call must come first; the two view fields are set from the constructor's arguments
    // after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.feedSuccessClose = feedSuccessClose;
    this.feedSuccessContainer = feedSuccessContainer;
  }

  @NonNull
  public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root and attach flag pass through unchanged, so attachToRoot true adds the inflated layout
    // to root.
    return ViewDataBinding.<ActivityFeedbackSuccessBinding>inflateInternal(inflater, R.layout.activity_feedback_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: equivalent to inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is forced to null and attachToRoot to false whatever component is passed.
    return ViewDataBinding.<ActivityFeedbackSuccessBinding>inflateInternal(inflater, R.layout.activity_feedback_success, null, false, component);
  }

  public static ActivityFeedbackSuccessBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this layout's type.
    return (ActivityFeedbackSuccessBinding)bind(component, view, R.layout.activity_feedback_success);
  }
}
