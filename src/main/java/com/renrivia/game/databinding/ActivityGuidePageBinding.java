/*
 * Abstract binding for activity_guide_page that holds final references to a FrameLayout
 * (guideIndicator) and a ViewPager (guideViewpage), both set once by the constructor. The static
 * inflate and bind factories resolve the binding through this layout's id. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(). There are no bindable variables, so callers
 * only read the two fields.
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
import androidx.viewpager.widget.ViewPager;
import com.renrivia.game.R;

/**
 * Binding for R.layout.activity_guide_page: the views its users read.
 */
public abstract class ActivityGuidePageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout guideIndicator;

  @NonNull
  public final ViewPager guideViewpage;

  /**
   * The subclass passes 0 for _localFieldCount because this layout observes nothing.
   */
  protected ActivityGuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout guideIndicator,
      ViewPager guideViewpage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideIndicator = guideIndicator;
    this.guideViewpage = guideViewpage;
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, then inflates into root if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned binding is whichever class the library maps to R.layout.activity_guide_page.
    return ViewDataBinding.<ActivityGuidePageBinding>inflateInternal(inflater, R.layout.activity_guide_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the root is returned detached.
    return ViewDataBinding.<ActivityGuidePageBinding>inflateInternal(inflater, R.layout.activity_guide_page, null, false, component);
  }

  public static ActivityGuidePageBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_guide_page.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuidePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGuidePageBinding)bind(component, view, R.layout.activity_guide_page);
  }
}
