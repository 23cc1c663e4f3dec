/*
 * Concrete binding for the stream layout. A static table maps twenty view ids to slots 1 to 20,
 * and mapBindings fills a 21-entry array from the inflated tree. The private constructor casts
 * every slot to its field type and passes them up in field order. The only state is a one-bit
 * dirty flag. With no variables or expressions, a rebind just clears it.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.BR;
import com.renrivia.game.R;

public class FragmentStreamBindingImpl extends FragmentStreamBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the same order as the casts in the private constructor. Changing one
        // without the other wires the wrong view or throws ClassCastException.
        sViewsWithIds.put(R.id.correction_window, 1);
        sViewsWithIds.put(R.id.cursor, 2);
        sViewsWithIds.put(R.id.delay, 3);
        sViewsWithIds.put(R.id.delay_loss_layout, 4);
        sViewsWithIds.put(R.id.delay_loss_layout_bg, 5);
        sViewsWithIds.put(R.id.fg_shadow, 6);
        sViewsWithIds.put(R.id.input_device_view, 7);
        sViewsWithIds.put(R.id.iv_loading, 8);
        sViewsWithIds.put(R.id.loading, 9);
        sViewsWithIds.put(R.id.loss, 10);
        sViewsWithIds.put(R.id.mouse_move, 11);
        sViewsWithIds.put(R.id.mouse_move_layout, 12);
        sViewsWithIds.put(R.id.ring, 13);
        sViewsWithIds.put(R.id.scale_recover, 14);
        // stream_root takes slot 15 like any other child, because slot 0 always belongs to the
        // layout's outer root.
        sViewsWithIds.put(R.id.stream_root, 15);
        sViewsWithIds.put(R.id.stream_surface_layout, 16);
        sViewsWithIds.put(R.id.stream_warring_layout, 17);
        sViewsWithIds.put(R.id.surfaceView, 18);
        sViewsWithIds.put(R.id.touch_move_layout, 19);
        sViewsWithIds.put(R.id.touch_move_tips, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStreamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 21 is root slot 0 plus the twenty mapped ids. An id absent from the inflated tree
        // leaves its slot null, and the field would be null despite its annotation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentStreamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is cast to InputDeviceView and slots 2 and 18 to SurfaceView. The layout's
        // declared classes must match these casts at runtime.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.SurfaceView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.renrivia.game.ui.floatball.InputDeviceView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.view.SurfaceView) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // The root is a LinearLayout kept privately. Its tag is cleared so that setRootTag can
        // store this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single mapped flag, so this marks the full binding dirty.
                // requestRebind then schedules a pass through executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value if it were
            // ever read before invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since there are no variable fields.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock is the whole rebind. No view is touched because no
            // expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
