/*
 * Hands the views of layout_stream_setting_frame to the typed fields of its binding. A static
 * table gives eighteen view ids the slots 1 to 18, and the public constructor has mapBindings fill
 * a 19-slot array from the view tree. The private constructor casts each slot into the
 * superclass's field order and keeps slot 0 as the root LinearLayout. There are no variables, so a
 * rebind only clears the dirty flags.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class LayoutStreamSettingFrameBindingImpl extends LayoutStreamSettingFrameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are array slots that match the superclass's parameter order, and 0 is left
        // for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.display_fill, 1);
        sViewsWithIds.put(R.id.display_real, 2);
        sViewsWithIds.put(R.id.dpi_100, 3);
        sViewsWithIds.put(R.id.dpi_125, 4);
        sViewsWithIds.put(R.id.dpi_150, 5);
        sViewsWithIds.put(R.id.frame_30, 6);
        sViewsWithIds.put(R.id.frame_60, 7);
        sViewsWithIds.put(R.id.frame_auto, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.quality_1, 10);
        sViewsWithIds.put(R.id.quality_2, 11);
        sViewsWithIds.put(R.id.quality_3, 12);
        sViewsWithIds.put(R.id.quality_4, 13);
        sViewsWithIds.put(R.id.quality_5, 14);
        sViewsWithIds.put(R.id.resolution_1080, 15);
        sViewsWithIds.put(R.id.resolution_720, 16);
        sViewsWithIds.put(R.id.spinner, 17);
        sViewsWithIds.put(R.id.stream_scale, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutStreamSettingFrameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one slot for the root plus one for each of the eighteen ids, so adding an id to
        // the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutStreamSettingFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 must be a ProgressBar, slot 17 a Spinner, and slots 15 and 16 may be any View. A
        // layout that puts another type at these ids fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.CheckBox) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // It is called once all fields are set, so the first scheduled pass runs on a complete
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
            // This is true from construction until executeBindings zeroes the flags, because the
            // field starts with every bit set and invalidateAll leaves 0x1.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a flag set by a concurrent
            // invalidateAll is not lost. With no expressions to apply, the copy is not used
            // further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
