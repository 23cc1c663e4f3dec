/*
 * Builds the main-menu binding by mapping a 21-slot view array once and casting each slot into the
 * parent's fields. The root LinearLayout takes slot 0 through its binding tag, and the id-mapped
 * views take slots 1 to 20. The layout has no variables, so executeBindings only clears the single
 * dirty bit that invalidateAll sets.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.R;

public class FragmentGsMainMenuBindingImpl extends FragmentGsMainMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table read by mapBindings. Slot 0 is left out because it is the root, which
        // is found by tag. For example, R.id.gs_exit maps to 19, and bindings[19] becomes the
        // first parent argument, gsExit.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_region, 1);
        sViewsWithIds.put(R.id.tv_current, 2);
        sViewsWithIds.put(R.id.tv_region, 3);
        sViewsWithIds.put(R.id.tv_used_time, 4);
        sViewsWithIds.put(R.id.tv_charge_time, 5);
        sViewsWithIds.put(R.id.tv_price_time, 6);
        sViewsWithIds.put(R.id.tv_remain_time, 7);
        sViewsWithIds.put(R.id.tv_time_using, 8);
        sViewsWithIds.put(R.id.tv_remain_coin, 9);
        sViewsWithIds.put(R.id.tv_coin_using, 10);
        sViewsWithIds.put(R.id.storage_view, 11);
        sViewsWithIds.put(R.id.tv_my_storage_text, 12);
        sViewsWithIds.put(R.id.storage_progress, 13);
        sViewsWithIds.put(R.id.tv_open_storage, 14);
        sViewsWithIds.put(R.id.gs_micphone, 15);
        sViewsWithIds.put(R.id.gs_voice, 16);
        sViewsWithIds.put(R.id.gs_net, 17);
        sViewsWithIds.put(R.id.gs_hangup, 18);
        sViewsWithIds.put(R.id.gs_exit, 19);
        sViewsWithIds.put(R.id.tv_machine, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGsMainMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots hold the root at 0 plus ids 1 through 20, so tv_machine at 20 is the last slot
        // that fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentGsMainMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Argument order must match FragmentGsMainMenuBinding's
        // constructor, which uses name order, so slot numbers jump around: bindings[19], [18],
        // [15], [17] and [16] feed gsExit, gsHangup, gsMicphone, gsNet and gsVoice.
        super(bindingComponent, root, 0
            , (com.renrivia.game.ui.view.GsClickItemView) bindings[19]
            , (com.renrivia.game.ui.view.GsClickItemView) bindings[18]
            , (com.renrivia.game.ui.view.GsClickItemView) bindings[15]
            , (com.renrivia.game.ui.view.GsClickItemView) bindings[17]
            , (com.renrivia.game.ui.view.GsClickItemView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's binding tag now that mapBindings has used it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be retrieved from that view.
        setRootTag(root);
        // Sets the dirty bit and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit marks pending work because no expression depends on which bit is set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has run at least once after the last
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, yet nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag under the lock is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
