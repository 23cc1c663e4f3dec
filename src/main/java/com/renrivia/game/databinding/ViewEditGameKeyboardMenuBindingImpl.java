/*
 * Concrete binding for view_edit_game_keyboard_menu. It locates twenty views, stores them in the
 * superclass and in its own two fields, and tracks a dirty flag without setting any view values. A
 * static table maps seventeen ids to slots 3 to 19, and mapBindings fills a twenty-slot array from
 * the view tree. The private constructor distributes the slots, clears the tags of the views found
 * without an id entry, tags the root and schedules a rebind; executeBindings only clears the flag.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.R;

public class ViewEditGameKeyboardMenuBindingImpl extends ViewEditGameKeyboardMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 are absent from this table: 0 is the root, and 1 and 2 are views located
        // without an id entry, so numbering starts at 3.
        sViewsWithIds.put(R.id.main_view, 3);
        sViewsWithIds.put(R.id.tv_xbox_mode, 4);
        sViewsWithIds.put(R.id.tv_visible_keyboard, 5);
        sViewsWithIds.put(R.id.faq, 6);
        sViewsWithIds.put(R.id.tv_edit_name, 7);
        sViewsWithIds.put(R.id.ll_operate_button, 8);
        sViewsWithIds.put(R.id.tv_cancel, 9);
        sViewsWithIds.put(R.id.tv_save, 10);
        sViewsWithIds.put(R.id.ll_size_opacity, 11);
        sViewsWithIds.put(R.id.tv_key_size, 12);
        sViewsWithIds.put(R.id.seek_bar_key_size, 13);
        sViewsWithIds.put(R.id.tv_key_size_num, 14);
        sViewsWithIds.put(R.id.tv_key_alpha, 15);
        sViewsWithIds.put(R.id.seek_bar_alpha, 16);
        sViewsWithIds.put(R.id.tv_key_alpha_num, 17);
        sViewsWithIds.put(R.id.iv_delete, 18);
        sViewsWithIds.put(R.id.iv_expand_collapse, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ViewEditGameKeyboardMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root, two views found without an id, and the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ViewEditGameKeyboardMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field order, not slot order; for example, bindings[6]
        // goes first as faq and bindings[4] goes last as tvXboxMode.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.SeekBar) bindings[13]
            , (com.renrivia.game.ui.view.ShapeTextView) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.renrivia.game.ui.view.ShapeTextView) bindings[10]
            , (com.renrivia.game.ui.view.ShapeTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // llOperate (slot 2) and the LinearLayouts at slots 0 and 1 are the views found without an
        // id entry; each has its tag cleared here, and the root's tag is cleared before setRootTag
        // stores this binding.
        this.llOperate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Held only here, since the superclass has no field for slot 1.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled rebind starts from a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Accepts any id and value and stores nothing, so executeBindings has no variables to
        // read.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
