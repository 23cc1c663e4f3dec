/*
 * Concrete binding for the floating menu popup that finds eleven id-tagged views plus the top
 * FrameLayout in one pass and passes them to the abstract parent. No variables or observables are
 * bound, so the dirty flag has a single bit, set by invalidateAll and cleared by executeBindings.
 * The one extra step is the mask stub. It is wrapped in a ViewStubProxy linked to this binding,
 * and executeBindings flushes the stub's binding only after inflation has produced one.
 */
package com.renrivia.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivia.game.R;

public class PopFloatBallMenuBindingImpl extends PopFloatBallMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array of 12 that mapBindings fills. Slot 0 is the FrameLayout
        // root and isn't listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.menu_background_host, 2);
        sViewsWithIds.put(R.id.menu_background_image, 3);
        sViewsWithIds.put(R.id.menu_background_tint, 4);
        sViewsWithIds.put(R.id.float_ball_menu_view, 5);
        sViewsWithIds.put(R.id.float_main_menu_view, 6);
        sViewsWithIds.put(R.id.third_menu, 7);
        sViewsWithIds.put(R.id.float_base_info_view, 8);
        sViewsWithIds.put(R.id.float_operate_setting_view, 9);
        sViewsWithIds.put(R.id.float_display_setting_view, 10);
        sViewsWithIds.put(R.id.mask_stub, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PopFloatBallMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers the root slot plus eleven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopFloatBallMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 10 is
        // passed third and slot 1 tenth.
        super(bindingComponent, root, 0
            , (com.renrivia.game.ui.floatball.FloatBallMenuView) bindings[5]
            , (com.renrivia.game.ui.floatball.FloatBaseInfoView) bindings[8]
            , (com.renrivia.game.ui.floatball.FloatDisplaySettingView) bindings[10]
            , (com.renrivia.game.ui.floatball.FloatMainMenuView) bindings[6]
            , (com.renrivia.game.ui.floatball.FloatOperateSettingView) bindings[9]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Links the proxy back to this binding, so that when the stub inflates the proxy can bind
        // the new view with this binding's component.
        this.maskStub.setContainingBinding(this);

        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root. setRootTag then stores
        // this binding on the root for later bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit, and any nonzero value counts as a pending rebind.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Before the stub inflates, or if the inflated layout has no binding, getBinding returns
        // null and there is nothing to flush.
        if (this.maskStub.getBinding() != null) {
            executeBindingsOn(maskStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
