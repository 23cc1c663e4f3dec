/*
 * Gives callers a typed handle to the item_ad_article layout, whose only exposed view is the
 * ImageView iaaBg. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_ad_article, and bind wraps a view that was already inflated from that layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * supplies the constructor arguments and the rebinding logic.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renrivia.game.R;

/**
 * Binding for R.layout.item_ad_article: the views its users read.
 */
public abstract class ItemAdArticleBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found in the layout; final, so it is
   * never reassigned.
   */
  @NonNull
  public final ImageView iaaBg;

  protected ItemAdArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iaaBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iaaBg = iaaBg;
  }

  @NonNull
  public static ItemAdArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated root is also added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdArticleBinding>inflateInternal(inflater, R.layout.item_ad_article, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root comes back unattached and with no
    // parent layout params.
    return ViewDataBinding.<ItemAdArticleBinding>inflateInternal(inflater, R.layout.item_ad_article, null, false, component);
  }

  public static ItemAdArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_ad_article inflation.
    return (ItemAdArticleBinding)bind(component, view, R.layout.item_ad_article);
  }
}
