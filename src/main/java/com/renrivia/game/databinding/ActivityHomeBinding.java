/*
 * Holds typed, non-null references to the views of the activity_home layout, plus static factories
 * that either inflate that layout or attach to a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default component to the overloads that take an
 * Object component. Those overloads ask ViewDataBinding to inflate R.layout.activity_home and
 * return the concrete binding it creates. The bind overloads do the same for an existing view.
 * Every view field is assigned once in the constructor and is final, so callers can keep the
 * references for the life of the binding.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.renrivia.game.R;
import com.renrivia.game.ui.home.view.InvitationEnterView;
import com.renrivia.game.ui.view.SignUp30View;

/**
 * Abstract so that a subclass, ActivityHomeBindingImpl, can find the views in the inflated
 * hierarchy and pass them up; other code only reads the final fields.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backgroundStream;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView content;

  @NonNull
  public final TextView invitationTime;

  @NonNull
  public final InvitationEnterView mainInvitation;

  @NonNull
  public final View mainLine;

  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final TabLayout mainTabLayout;

  @NonNull
  public final FrameLayout mainViewpager;

  @NonNull
  public final SignUp30View signUp30;

  /**
   * Receives the views already located in the inflated tree and the number of observed local
   * fields, which the base class needs for its change-tracking bookkeeping.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backgroundStream, ImageView close, ImageView content, TextView invitationTime,
      InvitationEnterView mainInvitation, View mainLine, ConstraintLayout mainRoot,
      TabLayout mainTabLayout, FrameLayout mainViewpager, SignUp30View signUp30) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundStream = backgroundStream;
    this.close = close;
    this.content = content;
    this.invitationTime = invitationTime;
    this.mainInvitation = mainInvitation;
    this.mainLine = mainLine;
    this.mainRoot = mainRoot;
    this.mainTabLayout = mainTabLayout;
    this.mainViewpager = mainViewpager;
    this.signUp30 = signUp30;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it; with true it is added as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which layout is inflated and which binding class is built for it, so
    // the cast result matches this type.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    // Used when the view was inflated without data binding; view must be the root of an
    // activity_home hierarchy for the returned binding to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base lookup which binding class to create for the given view.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
