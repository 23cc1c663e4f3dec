/*
 * Declares typed view references for the main-menu layout and the static factories that produce
 * them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_gs_main_menu, and each bind overload ends in ViewDataBinding.bind. Callers
 * therefore receive a concrete subclass that has filled these fields, and this abstract class does
 * no view lookup of its own.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;
import com.renrivia.game.ui.view.GsClickItemView;

public abstract class FragmentGsMainMenuBinding extends ViewDataBinding {
  @NonNull
  public final GsClickItemView gsExit;

  @NonNull
  public final GsClickItemView gsHangup;

  @NonNull
  public final GsClickItemView gsMicphone;

  @NonNull
  public final GsClickItemView gsNet;

  @NonNull
  public final GsClickItemView gsVoice;

  @NonNull
  public final LinearLayout llRegion;

  @NonNull
  public final ProgressBar storageProgress;

  @NonNull
  public final ConstraintLayout storageView;

  @NonNull
  public final ImageView tvChargeTime;

  @NonNull
  public final TextView tvCoinUsing;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvMachine;

  @NonNull
  public final TextView tvMyStorageText;

  @NonNull
  public final TextView tvOpenStorage;

  @NonNull
  public final TextView tvPriceTime;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRemainCoin;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvTimeUsing;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * Parameters come in name order, not layout order. Most are TextView, so a caller must match
   * positions exactly: swapping two TextView arguments compiles but points a field at the wrong
   * view. _localFieldCount is passed straight to ViewDataBinding.
   */
  protected FragmentGsMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GsClickItemView gsExit, GsClickItemView gsHangup, GsClickItemView gsMicphone,
      GsClickItemView gsNet, GsClickItemView gsVoice, LinearLayout llRegion,
      ProgressBar storageProgress, ConstraintLayout storageView, ImageView tvChargeTime,
      TextView tvCoinUsing, TextView tvCurrent, TextView tvMachine, TextView tvMyStorageText,
      TextView tvOpenStorage, TextView tvPriceTime, TextView tvRegion, TextView tvRemainCoin,
      TextView tvRemainTime, TextView tvTimeUsing, TextView tvUsedTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gsExit = gsExit;
    this.gsHangup = gsHangup;
    this.gsMicphone = gsMicphone;
    this.gsNet = gsNet;
    this.gsVoice = gsVoice;
    this.llRegion = llRegion;
    this.storageProgress = storageProgress;
    this.storageView = storageView;
    this.tvChargeTime = tvChargeTime;
    this.tvCoinUsing = tvCoinUsing;
    this.tvCurrent = tvCurrent;
    this.tvMachine = tvMachine;
    this.tvMyStorageText = tvMyStorageText;
    this.tvOpenStorage = tvOpenStorage;
    this.tvPriceTime = tvPriceTime;
    this.tvRegion = tvRegion;
    this.tvRemainCoin = tvRemainCoin;
    this.tvRemainTime = tvRemainTime;
    this.tvTimeUsing = tvTimeUsing;
    this.tvUsedTime = tvUsedTime;
  }

  @NonNull
  public static FragmentGsMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the app-wide default component. The parent supplies layout parameters for the root,
    // and attachToParent decides whether the root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGsMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component is typed as Object and is handed to inflateInternal as given.
    return ViewDataBinding.<FragmentGsMainMenuBinding>inflateInternal(inflater, R.layout.fragment_gs_main_menu, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentGsMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attachToParent, so the root is inflated detached and its
    // layout_ attributes have no parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGsMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGsMainMenuBinding>inflateInternal(inflater, R.layout.fragment_gs_main_menu, null, false, component);
  }

  public static FragmentGsMainMenuBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGsMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_gs_main_menu.
    return (FragmentGsMainMenuBinding)bind(component, view, R.layout.fragment_gs_main_menu);
  }
}
