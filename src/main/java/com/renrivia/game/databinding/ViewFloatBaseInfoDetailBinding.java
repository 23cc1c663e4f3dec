/*
 * Declares the typed handle for the view_float_base_info_detail layout: twenty-one view fields,
 * set once by the constructor, plus static factories that inflate that layout or wrap a view
 * already inflated from it. The class holds no other state of its own and never changes these
 * views after assigning them. Each factory without a component argument forwards DataBindingUtil's
 * default component to its deprecated overload, which does the work through ViewDataBinding and
 * casts the result to this type.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;
import com.renrivia.game.ui.view.ShapeTextView;

public abstract class ViewFloatBaseInfoDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDepositTime;
    @NonNull
    public final ImageView ivUseTimeLeft;
    /**
     * Typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View lineTime;
    @NonNull
    public final ProgressBar storageProgress;
    @NonNull
    public final CardView storageView;
    @NonNull
    public final TextView tvCoinPrice;
    @NonNull
    public final TextView tvCoinUsing;
    @NonNull
    public final TextView tvCurrentGroup;
    /**
     * The only field of a custom view type; a subclass must supply a ShapeTextView here, not a
     * plain TextView.
     */
    @NonNull
    public final ShapeTextView tvDepositStorage;
    @NonNull
    public final TextView tvExpireTime;
    @NonNull
    public final TextView tvMachine;
    @NonNull
    public final TextView tvRemainCoin;
    @NonNull
    public final TextView tvRemainCoinText;
    @NonNull
    public final TextView tvRemainMinText;
    @NonNull
    public final TextView tvRemainPerText;
    @NonNull
    public final TextView tvRemainStorage;
    @NonNull
    public final TextView tvRemainText;
    @NonNull
    public final TextView tvRemainTime;
    @NonNull
    public final TextView tvTimeUsing;
    @NonNull
    public final TextView tvTotalStorage;
    @NonNull
    public final TextView tvUseTime;


    /**
     * A subclass passes every view in this exact parameter order, which is alphabetical by field
     * name; swapping two TextView arguments still compiles but wires each field to the wrong view.
     */
    protected ViewFloatBaseInfoDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivDepositTime, ImageView ivUseTimeLeft, View lineTime,
        ProgressBar storageProgress, CardView storageView,
        TextView tvCoinPrice, TextView tvCoinUsing, TextView tvCurrentGroup,
        ShapeTextView tvDepositStorage, TextView tvExpireTime, TextView tvMachine,
        TextView tvRemainCoin, TextView tvRemainCoinText, TextView tvRemainMinText,
        TextView tvRemainPerText, TextView tvRemainStorage, TextView tvRemainText,
        TextView tvRemainTime, TextView tvTimeUsing, TextView tvTotalStorage, TextView tvUseTime
    ) {
        // The super call has to come first, so the fields are assigned only after ViewDataBinding
        // is set up with the root and _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDepositTime = ivDepositTime;
        this.ivUseTimeLeft = ivUseTimeLeft;
        this.lineTime = lineTime;
        this.storageProgress = storageProgress;
        this.storageView = storageView;
        this.tvCoinPrice = tvCoinPrice;
        this.tvCoinUsing = tvCoinUsing;
        this.tvCurrentGroup = tvCurrentGroup;
        this.tvDepositStorage = tvDepositStorage;
        this.tvExpireTime = tvExpireTime;
        this.tvMachine = tvMachine;
        this.tvRemainCoin = tvRemainCoin;
        this.tvRemainCoinText = tvRemainCoinText;
        this.tvRemainMinText = tvRemainMinText;
        this.tvRemainPerText = tvRemainPerText;
        this.tvRemainStorage = tvRemainStorage;
        this.tvRemainText = tvRemainText;
        this.tvRemainTime = tvRemainTime;
        this.tvTimeUsing = tvTimeUsing;
        this.tvTotalStorage = tvTotalStorage;
        this.tvUseTime = tvUseTime;
    }

    @NonNull
    public static ViewFloatBaseInfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFloatBaseInfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id is fixed here, so the returned binding always belongs to
        // view_float_base_info_detail whichever parent is passed.
        return (ViewFloatBaseInfoDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_float_base_info_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFloatBaseInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFloatBaseInfoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, leaving the root view detached.
        return (ViewFloatBaseInfoDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_float_base_info_detail, null, false, component);
    }

    @NonNull
    public static ViewFloatBaseInfoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFloatBaseInfoDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a view_float_base_info_detail layout; the result
        // is cast to this type.
        return (ViewFloatBaseInfoDetailBinding)bind(component, view, R.layout.view_float_base_info_detail);
    }
}
