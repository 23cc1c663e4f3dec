/*
 * Wires the operate-setting layout to its binding. A static table gives each of 31 view ids a slot
 * from 1 to 31, and mapBindings fills a 32-slot array whose slot 0 is the NestedScrollView root.
 * The private constructor casts the slots into the base constructor in its parameter order. With
 * no variables or observed fields, invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear a dirty flag.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class ViewFloatOperateSettingBindingImpl extends ViewFloatOperateSettingBinding   {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number must equal the bindings index read in the constructor. For example,
        // R.id.btn_switch_plan maps to 17, and bindings[17] is cast to ArrowMoreView as the second
        // base argument, btnSwitchPlan.
        sViewsWithIds.put(R.id.tv_text, 1);
        sViewsWithIds.put(R.id.switch_mouse_radio_group, 2);
        sViewsWithIds.put(R.id.btn_mouse, 3);
        sViewsWithIds.put(R.id.btn_touch, 4);
        sViewsWithIds.put(R.id.mouse_model_menu, 5);
        sViewsWithIds.put(R.id.switch_virtual_mouse_keyboard, 6);
        sViewsWithIds.put(R.id.tv_mouse_move_speed, 7);
        sViewsWithIds.put(R.id.mouse_speed_seekBar, 8);
        sViewsWithIds.put(R.id.touch_model_menu, 9);
        sViewsWithIds.put(R.id.switch_virtual_mouse, 10);
        sViewsWithIds.put(R.id.ll_touch_speed, 11);
        sViewsWithIds.put(R.id.tv_touch_move_speed, 12);
        sViewsWithIds.put(R.id.touch_speed_seekBar, 13);
        sViewsWithIds.put(R.id.switch_double_finger, 14);
        sViewsWithIds.put(R.id.switch_original_touch, 15);
        sViewsWithIds.put(R.id.switch_virtual_keyboard, 16);
        sViewsWithIds.put(R.id.btn_switch_plan, 17);
        sViewsWithIds.put(R.id.tv_transparency, 18);
        sViewsWithIds.put(R.id.transparency_seekBar, 19);
        sViewsWithIds.put(R.id.switch_shake_back, 20);
        sViewsWithIds.put(R.id.switch_handle_shake_back, 21);
        sViewsWithIds.put(R.id.switch_show_net_state, 22);
        sViewsWithIds.put(R.id.switch_voice, 23);
        sViewsWithIds.put(R.id.switch_microphone, 24);
        sViewsWithIds.put(R.id.iv_gamepad, 25);
        sViewsWithIds.put(R.id.iv_mouse, 26);
        sViewsWithIds.put(R.id.iv_keyboard, 27);
        sViewsWithIds.put(R.id.handle_detail, 28);
        sViewsWithIds.put(R.id.mouse_detail, 29);
        sViewsWithIds.put(R.id.keyboard_detail, 30);
        sViewsWithIds.put(R.id.switch_show_device, 31);
    }
    /**
     * Starts with every bit set and is overwritten with 0x1 in the constructor; any non-zero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewFloatOperateSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 32 is the 31 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ViewFloatOperateSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes the base class's scrollView field, so this class needs no private
        // root field. Each cast must match the view class the layout uses at that id, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (com.renrivia.game.ui.floatball.ArrowMoreView) bindings[17]
            , (android.widget.RadioButton) bindings[4]
            , (com.renrivia.game.ui.floatball.ArrowMoreView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (com.renrivia.game.ui.floatball.ArrowMoreView) bindings[30]
            , (android.widget.LinearLayout) bindings[11]
            , (com.renrivia.game.ui.floatball.ArrowMoreView) bindings[29]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.SeekBar) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[14]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[21]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[24]
            , (android.widget.RadioGroup) bindings[2]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[15]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[20]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[31]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[22]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[16]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[10]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[6]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            );
        // scrollView is the root, already assigned by super. Clearing its tag removes the marker
        // mapBindings relied on.
        this.scrollView.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Must come last, after every field is set, since it schedules a rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks the base class to schedule a pending-bindings pass. That pass calls
        // executeBindings only while hasPendingBindings is true.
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
        // Accepts any id and returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because the base class was given zero local fields to
        // observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, with no views updated, which ends the pending state until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
