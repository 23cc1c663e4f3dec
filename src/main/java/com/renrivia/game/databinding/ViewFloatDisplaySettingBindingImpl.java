/*
 * Binds the display-setting floating panel's layout to Java fields. A static table gives each view
 * id a slot number. mapBindings fills a 26-slot array from the inflated tree, and the private
 * constructor casts each slot into the base class constructor. The binding has no variables or
 * observed fields, so its dirty flag only moves between pending and clear. The constructor marks
 * it dirty, requestRebind schedules a pass, and executeBindings clears the flag without touching
 * any view.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class ViewFloatDisplaySettingBindingImpl extends ViewFloatDisplaySettingBinding   {

    /**
     * Null because the layout pulls in no other binding layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are the indices the constructor reads back, and slot 0 is kept for the root, so
     * ids start at 1. For example, R.id.spinner maps to 3 and comes back as bindings[3] cast to
     * Spinner, so renumbering here means changing the matching cast.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_text, 1);
        sViewsWithIds.put(R.id.rl_spinner, 2);
        sViewsWithIds.put(R.id.spinner, 3);
        sViewsWithIds.put(R.id.auto_quality_switch, 4);
        sViewsWithIds.put(R.id.quality_radio_group, 5);
        sViewsWithIds.put(R.id.btn_d, 6);
        sViewsWithIds.put(R.id.btn_hd, 7);
        sViewsWithIds.put(R.id.btn_hhd, 8);
        sViewsWithIds.put(R.id.btn_hhhd, 9);
        sViewsWithIds.put(R.id.ll_normal_fps, 10);
        sViewsWithIds.put(R.id.fps_normal_radio_group, 11);
        sViewsWithIds.put(R.id.btn_normal_fps_30, 12);
        sViewsWithIds.put(R.id.btn_normal_fps_60, 13);
        sViewsWithIds.put(R.id.ll_high_fps, 14);
        sViewsWithIds.put(R.id.tv_fps_tip, 15);
        sViewsWithIds.put(R.id.fps_radio_group, 16);
        sViewsWithIds.put(R.id.btn_fps_30, 17);
        sViewsWithIds.put(R.id.btn_fps_60, 18);
        sViewsWithIds.put(R.id.btn_fps_90, 19);
        sViewsWithIds.put(R.id.btn_fps_120, 20);
        sViewsWithIds.put(R.id.btn_fps_144, 21);
        sViewsWithIds.put(R.id.dpi_radio_group, 22);
        sViewsWithIds.put(R.id.btn_dpi_100, 23);
        sViewsWithIds.put(R.id.btn_dpi_125, 24);
        sViewsWithIds.put(R.id.btn_dpi_150, 25);
    }
    /**
     * Every bit is set until the constructor calls invalidateAll, which replaces the value with
     * the single bit 0x1. Any non-zero value counts as a pending rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public ViewFloatDisplaySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 26 is the 25 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ViewFloatDisplaySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Each cast must
        // match the view class the layout uses at that id, so slots 19 to 21 must be
        // ClickableDisabledRadioButton; any other class makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (com.renrivia.game.ui.view.ClickableDisabledRadioButton) bindings[20]
            , (com.renrivia.game.ui.view.ClickableDisabledRadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (com.renrivia.game.ui.view.ClickableDisabledRadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the layout root, kept in a private field here.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to recognize the root during mapping.
        this.rootScrollView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it later from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All accesses to the flag lock on this, so a reset in executeBindings cannot interleave
        // with this write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. There are no expressions to evaluate, so the views keep whatever
        // the layout gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
