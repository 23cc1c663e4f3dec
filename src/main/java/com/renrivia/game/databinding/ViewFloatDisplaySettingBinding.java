/*
 * Declares the typed handle for the view_float_display_setting layout: twenty-five view fields,
 * among them four radio groups, fourteen radio buttons, a switch, a spinner and two LinearLayouts,
 * all set once by the constructor. Static factories either inflate that layout or wrap a view
 * already inflated from it; each overload without a component argument forwards DataBindingUtil's
 * default component to its deprecated twin, which works through ViewDataBinding and casts the
 * result to this type.
 */
package com.renrivia.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;
import com.renrivia.game.ui.view.ClickableDisabledRadioButton;

public abstract class ViewFloatDisplaySettingBinding extends ViewDataBinding {
    /**
     * This is the platform android.widget.Switch, so a subclass must cast its slot to that class.
     */
    @NonNull
    public final Switch autoQualitySwitch;
    @NonNull
    public final RadioButton btnD;
    @NonNull
    public final RadioButton btnDpi100;
    @NonNull
    public final RadioButton btnDpi125;
    @NonNull
    public final RadioButton btnDpi150;
    /**
     * Three frame-rate buttons, this one, btnFps144 and btnFps90, are typed
     * ClickableDisabledRadioButton; the other eleven radio buttons are plain RadioButton, and a
     * subclass's casts must keep that split.
     */
    @NonNull
    public final ClickableDisabledRadioButton btnFps120;
    @NonNull
    public final ClickableDisabledRadioButton btnFps144;
    @NonNull
    public final RadioButton btnFps30;
    @NonNull
    public final RadioButton btnFps60;
    @NonNull
    public final ClickableDisabledRadioButton btnFps90;
    @NonNull
    public final RadioButton btnHd;
    @NonNull
    public final RadioButton btnHhd;
    @NonNull
    public final RadioButton btnHhhd;
    @NonNull
    public final RadioButton btnNormalFps30;
    @NonNull
    public final RadioButton btnNormalFps60;
    /**
     * The radio groups and the buttons are separate fields; the binding does not record which
     * button belongs to which group.
     */
    @NonNull
    public final RadioGroup dpiRadioGroup;
    @NonNull
    public final RadioGroup fpsNormalRadioGroup;
    @NonNull
    public final RadioGroup fpsRadioGroup;
    @NonNull
    public final LinearLayout llHighFps;
    @NonNull
    public final LinearLayout llNormalFps;
    @NonNull
    public final RadioGroup qualityRadioGroup;
    @NonNull
    public final RelativeLayout rlSpinner;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView tvFpsTip;
    @NonNull
    public final TextView tvText;


    /**
     * Parameters run in alphabetical order of field name, which puts the three
     * ClickableDisabledRadioButton parameters between plain RadioButton ones; a subclass must pass
     * its views in exactly this order.
     */
    protected ViewFloatDisplaySettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Switch autoQualitySwitch, RadioButton btnD, RadioButton btnDpi100,
        RadioButton btnDpi125, RadioButton btnDpi150, ClickableDisabledRadioButton btnFps120,
        ClickableDisabledRadioButton btnFps144, RadioButton btnFps30, RadioButton btnFps60,
        ClickableDisabledRadioButton btnFps90, RadioButton btnHd, RadioButton btnHhd,
        RadioButton btnHhhd, RadioButton btnNormalFps30, RadioButton btnNormalFps60,
        RadioGroup dpiRadioGroup, RadioGroup fpsNormalRadioGroup, RadioGroup fpsRadioGroup,
        LinearLayout llHighFps, LinearLayout llNormalFps, RadioGroup qualityRadioGroup,
        RelativeLayout rlSpinner, Spinner spinner, TextView tvFpsTip, TextView tvText
    ) {
        // The super call must come first; it hands the root and _localFieldCount to
        // ViewDataBinding before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoQualitySwitch = autoQualitySwitch;
        this.btnD = btnD;
        this.btnDpi100 = btnDpi100;
        this.btnDpi125 = btnDpi125;
        this.btnDpi150 = btnDpi150;
        this.btnFps120 = btnFps120;
        this.btnFps144 = btnFps144;
        this.btnFps30 = btnFps30;
        this.btnFps60 = btnFps60;
        this.btnFps90 = btnFps90;
        this.btnHd = btnHd;
        this.btnHhd = btnHhd;
        this.btnHhhd = btnHhhd;
        this.btnNormalFps30 = btnNormalFps30;
        this.btnNormalFps60 = btnNormalFps60;
        this.dpiRadioGroup = dpiRadioGroup;
        this.fpsNormalRadioGroup = fpsNormalRadioGroup;
        this.fpsRadioGroup = fpsRadioGroup;
        this.llHighFps = llHighFps;
        this.llNormalFps = llNormalFps;
        this.qualityRadioGroup = qualityRadioGroup;
        this.rlSpinner = rlSpinner;
        this.spinner = spinner;
        this.tvFpsTip = tvFpsTip;
        this.tvText = tvText;
    }

    @NonNull
    public static ViewFloatDisplaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFloatDisplaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root only lends its layout parameters and the inflated view is
        // returned unattached.
        return (ViewFloatDisplaySettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_float_display_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFloatDisplaySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFloatDisplaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view comes back detached and without parent
        // layout parameters.
        return (ViewFloatDisplaySettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_float_display_setting, null, false, component);
    }

    @NonNull
    public static ViewFloatDisplaySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFloatDisplaySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root inflated from view_float_display_setting; the result is cast
        // to this type.
        return (ViewFloatDisplaySettingBinding)bind(component, view, R.layout.view_float_display_setting);
    }
}
