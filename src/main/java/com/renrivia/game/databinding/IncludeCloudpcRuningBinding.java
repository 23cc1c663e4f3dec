/*
 * Gives callers typed, non-null handles to the twelve identified views of
 * R.layout.include_cloudpc_runing, plus static entry points that produce an instance. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and both bind
 * overloads end in ViewDataBinding.bind with the same id. Fresh inflation and an already inflated
 * view therefore share one factory path. The fields are final and set once in the constructor,
 * which only a subclass can call; the concrete class casts each mapped view and passes it in.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivia.game.R;

/**
 * Binding for R.layout.include_cloudpc_runing: the views its users read.
 */
public abstract class IncludeCloudpcRuningBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View left;

  /**
   * This is a proxy rather than a view, because the layout holds a ViewStub here. The proxy's
   * inflated view and binding stay absent until the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy messageContainer;

  @NonNull
  public final TextView messageFlag;

  @NonNull
  public final TextView runBtn;

  @NonNull
  public final View runNodeInfo;

  @NonNull
  public final TextView runNodeInfoDelay;

  @NonNull
  public final TextView runNodeInfoNumber;

  @NonNull
  public final RecyclerView runOpenServiceList;

  @NonNull
  public final TextView runServiceName;

  @NonNull
  public final View runTabFree;

  @NonNull
  public final View runTabPay;

  /**
   * A subclass must pass the mapped views in exactly this order, since each argument lands in the
   * field of the same position.
   */
  protected IncludeCloudpcRuningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      View left,
      ViewStubProxy messageContainer,
      TextView messageFlag,
      TextView runBtn,
      View runNodeInfo,
      TextView runNodeInfoDelay,
      TextView runNodeInfoNumber,
      RecyclerView runOpenServiceList,
      TextView runServiceName,
      View runTabFree,
      View runTabPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.left = left;
    this.messageContainer = messageContainer;
    this.messageFlag = messageFlag;
    this.runBtn = runBtn;
    this.runNodeInfo = runNodeInfo;
    this.runNodeInfoDelay = runNodeInfoDelay;
    this.runNodeInfoNumber = runNodeInfoNumber;
    this.runOpenServiceList = runOpenServiceList;
    this.runServiceName = runServiceName;
    this.runTabFree = runTabFree;
    this.runTabPay = runTabPay;
  }

  @NonNull
  public static IncludeCloudpcRuningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCloudpcRuningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeCloudpcRuningBinding>inflateInternal(inflater, R.layout.include_cloudpc_runing, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeCloudpcRuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCloudpcRuningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root comes back detached and
    // without parent layout params.
    return ViewDataBinding.<IncludeCloudpcRuningBinding>inflateInternal(inflater, R.layout.include_cloudpc_runing, null, false, component);
  }

  public static IncludeCloudpcRuningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCloudpcRuningBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding return the binding that matches this layout for a view
    // already inflated from it. The result is then cast to this type.
    return (IncludeCloudpcRuningBinding)bind(component, view, R.layout.include_cloudpc_runing);
  }
}
