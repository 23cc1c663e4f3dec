/*
 * Connects the display-settings layout to typed view references through Android Data Binding.
 * mapBindings walks the inflated tree once and fills a 28-slot array from the id table below and
 * from tagged views, and the private constructor casts each slot into the parent class's fields.
 * The layout has no binding variables or expressions, so the invalidateAll, requestRebind and
 * executeBindings cycle only sets and clears one dirty bit. Instances must be built through the
 * public constructor so that the array exists before the casts run.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.R;

public class FragmentGsDisplaySettingBindingImpl extends FragmentGsDisplaySettingBinding  {

    /**
     * Null because this layout maps no included binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed: they are the
        // root FrameLayout and llResolutionSetting, which mapBindings finds through the binding
        // tags cleared in the constructor rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsv_content, 2);
        sViewsWithIds.put(R.id.tv_resolution_value, 3);
        sViewsWithIds.put(R.id.iv_resolution_arrow, 4);
        sViewsWithIds.put(R.id.auto_quality_switch, 5);
        sViewsWithIds.put(R.id.quality_radio_group, 6);
        sViewsWithIds.put(R.id.btn_d, 7);
        sViewsWithIds.put(R.id.btn_hd, 8);
        sViewsWithIds.put(R.id.btn_hhd, 9);
        sViewsWithIds.put(R.id.btn_hhhd, 10);
        sViewsWithIds.put(R.id.ll_normal_fps, 11);
        sViewsWithIds.put(R.id.fps_normal_radio_group, 12);
        sViewsWithIds.put(R.id.btn_normal_fps_30, 13);
        sViewsWithIds.put(R.id.btn_normal_fps_60, 14);
        sViewsWithIds.put(R.id.ll_high_fps, 15);
        sViewsWithIds.put(R.id.tv_fps_tip, 16);
        sViewsWithIds.put(R.id.fps_radio_group, 17);
        sViewsWithIds.put(R.id.btn_fps_30, 18);
        sViewsWithIds.put(R.id.btn_fps_60, 19);
        sViewsWithIds.put(R.id.btn_fps_90, 20);
        sViewsWithIds.put(R.id.btn_fps_120, 21);
        sViewsWithIds.put(R.id.btn_fps_144, 22);
        sViewsWithIds.put(R.id.dpi_radio_group, 23);
        sViewsWithIds.put(R.id.btn_dpi_100, 24);
        sViewsWithIds.put(R.id.btn_dpi_125, 25);
        sViewsWithIds.put(R.id.btn_dpi_150, 26);
        sViewsWithIds.put(R.id.fragment_container, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentGsDisplaySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 28 is one more than the highest slot, 27 for fragment_container, so every
        // mapped id has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentGsDisplaySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange ignoring every
        // change. The argument order must follow the parent constructor's parameter order. Many
        // arguments share a type, so swapping two of them still compiles but binds the wrong view.
        // For example, R.id.tv_resolution_value maps to 3 above, so bindings[3] becomes the last,
        // TextView argument. Slots 20 to 22 are cast to ClickableDisabledRadioButton, so those
        // layout entries must be that class or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[26]
            , (com.renrivia.game.ui.view.ClickableDisabledRadioButton) bindings[21]
            , (com.renrivia.game.ui.view.ClickableDisabledRadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (com.renrivia.game.ui.view.ClickableDisabledRadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[23]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tag that let mapBindings locate this view, so it is not left behind
        // as the view's tag.
        this.llResolutionSetting.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because executeBindings never checks which bit is set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, so every call reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag because there are no expressions to evaluate. Holding the lock
            // orders this clear against the set in invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
