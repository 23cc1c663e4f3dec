/*
 * Binds the operate-settings layout to typed view fields. A static table maps view ids to slots in
 * a 45-entry array, and the constructor fills that array with mapBindings and passes each slot,
 * cast to its view type, to the superclass. The layout has no binding variables or expressions, so
 * the dirty flag only records whether a rebind pass is pending. The constructor ends with
 * invalidateAll, which sets the flag and requests a rebind, and executeBindings clears it.
 */
package com.renrivia.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;

public class FragmentGsOperateBindingImpl extends FragmentGsOperateBinding {

    /**
     * No included sub-layouts carry their own bindings, so mapBindings gets a null include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 8 to 44 are found by id; slots 0
     * to 7 are left for views that the layout marks by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speed_line, 8);
        sViewsWithIds.put(R.id.switch_virtual_mouse_key_line, 9);
        sViewsWithIds.put(R.id.switch_original_touch_line, 10);
        sViewsWithIds.put(R.id.switch_double_finger_line, 11);
        sViewsWithIds.put(R.id.iv_touch_model, 12);
        sViewsWithIds.put(R.id.iv_mouse_model, 13);
        sViewsWithIds.put(R.id.cl_touch_speed, 14);
        sViewsWithIds.put(R.id.fl_touch_speed, 15);
        sViewsWithIds.put(R.id.touch_speed_seekBar, 16);
        sViewsWithIds.put(R.id.tv_touch_speed_value, 17);
        sViewsWithIds.put(R.id.cl_mouse_speed, 18);
        sViewsWithIds.put(R.id.fl_mouse_speed, 19);
        sViewsWithIds.put(R.id.mouse_speed_seekBar, 20);
        sViewsWithIds.put(R.id.tv_mouse_speed_value, 21);
        sViewsWithIds.put(R.id.switch_virtual_mouse_key, 22);
        sViewsWithIds.put(R.id.switch_original_touch, 23);
        sViewsWithIds.put(R.id.switch_double_finger, 24);
        sViewsWithIds.put(R.id.ic_fold_menu, 25);
        sViewsWithIds.put(R.id.iv_vir_game_pad, 26);
        sViewsWithIds.put(R.id.iv_vir_mouse_pad, 27);
        sViewsWithIds.put(R.id.iv_vir_keyboard_pad, 28);
        sViewsWithIds.put(R.id.tv_gamepad_tip, 29);
        sViewsWithIds.put(R.id.rec_entry_view_top, 30);
        sViewsWithIds.put(R.id.tv_vir_key_text, 31);
        sViewsWithIds.put(R.id.rec_entry_view_bottom, 32);
        sViewsWithIds.put(R.id.tv_current_keyboard, 33);
        sViewsWithIds.put(R.id.cl_key_opacity, 34);
        sViewsWithIds.put(R.id.fl_key_opacity, 35);
        sViewsWithIds.put(R.id.key_opacity_seekBar, 36);
        sViewsWithIds.put(R.id.tv_key_opacity_value, 37);
        sViewsWithIds.put(R.id.switch_shake_back, 38);
        sViewsWithIds.put(R.id.switch_handle_shake_back, 39);
        sViewsWithIds.put(R.id.switch_disable_touch_click, 40);
        sViewsWithIds.put(R.id.iv_gamepad, 41);
        sViewsWithIds.put(R.id.iv_mouse, 42);
        sViewsWithIds.put(R.id.iv_keyboard, 43);
        sViewsWithIds.put(R.id.switch_show_device, 44);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    /**
     * mapBindings walks the view tree under root and returns 45 entries, one past the highest
     * slot, 44, in the table.
     */
    public FragmentGsOperateBindingImpl(@Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentGsOperateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so each
        // cast must match the view stored at that slot. For example, bindings[34] is the
        // cl_key_opacity ConstraintLayout, and casting it to another view type would throw
        // ClassCastException. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.renrivia.game.ui.view.DeviceSelectView) bindings[26]
            , (com.renrivia.game.ui.view.DeviceSelectView) bindings[28]
            , (com.renrivia.game.ui.view.DeviceSelectView) bindings[27]
            , (android.widget.SeekBar) bindings[36]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.SeekBar) bindings[20]
            , (com.renrivia.game.ui.floatball.RecommendKeyEntryView) bindings[32]
            , (com.renrivia.game.ui.floatball.RecommendKeyEntryView) bindings[30]
            , (android.view.View) bindings[8]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[40]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[24]
            , (android.view.View) bindings[11]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[39]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[23]
            , (android.view.View) bindings[10]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[38]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[44]
            , (com.renrivia.game.ui.floatball.SwitchMenuView) bindings[22]
            , (android.view.View) bindings[9]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[31]
            );
        // These views were located by tag, and clearing the tag after mapping keeps the binding
        // marker from staying on them.
        this.foldMenuView.setTag(null);
        this.llEditKeyboard.setTag(null);
        this.llSwitchKeyboard.setTag(null);
        this.llVirKeyboardOperate.setTag(null);
        this.llVirKeyboardSetting.setTag(null);
        // Slot 0 is the root NestedScrollView, and slots 1 and 7 are LinearLayouts with no public
        // field, so this class holds them privately.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Attaching the binding to the root lets a later bind on that root find it; invalidateAll
        // then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * One bit, 0x1, is enough because there is nothing else to mark. requestRebind schedules
     * executeBindings, and hasPendingBindings stays true until that runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The flag is read under the same lock that invalidateAll and executeBindings use to write it,
     * so the answer matches the last of those calls.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is reported as set and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero local fields nothing is observed, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass because no expression pushes data into the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
